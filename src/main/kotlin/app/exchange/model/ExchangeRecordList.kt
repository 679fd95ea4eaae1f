/*
 * Holds one page of exchange records, reusing ExchangeProductBean for each entry.
 */
package app.exchange.model

data class ExchangeRecordList(
        val count: Int,
        val list: List<ExchangeProductBean>,
        val page: Int,
        val pageCount: Int,
        val pageSize: Int
)
