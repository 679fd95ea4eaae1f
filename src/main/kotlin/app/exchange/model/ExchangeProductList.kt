/*
 * Holds one page of exchangeable products, with total count and paging numbers.
 */
package app.exchange.model

data class ExchangeProductList(
        val count: Int,
        val list: List<ExchangeProductBean>,
        val page: Int,
        val pageCount: Int,
        val pageSize: Int
)
