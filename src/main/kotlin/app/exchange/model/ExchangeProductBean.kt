/*
 * Holds one product from the lucky-score exchange as an immutable data class. The same type also
 * serves as one exchange record, so catalogue fields such as images, score cost and stock sit
 * beside record fields such as address, contacts, account and process status.
 */
package app.exchange.model

/**
 * canExchange, waresType and statusType are plain Int codes, and nothing here checks them against
 * their listed values.
 */
data class ExchangeProductBean(
        val id: Int,
        val imageDetailArr: List<ImageDetailBean>,
        val luckyScoreNum: Int,     //兑换所需幸运分
        val allUserExchangeTotal: Int,  //所有用户兑换件数
        val remainTotal: Int,       //剩余件数
        val sortNo: Int,
        val spreadUrl: String,
        val waresImgageArr: List<String>,
        val waresName: String,
        val remainNumMsg: String,   //还剩x/xx件
        val inventoryTotal: Int,    //总库存
        val canExchange: Int,  //0不可兑换，1可兑换
        val userLuckyScore: Int,       //用户幸运分
        val waresType: Int,     //商品类型，0:qq红包,1:流量包,2:人民币,3:实物

        val exchangeDesc: String,//兑换描述
        val address: String,
        val contacts: String,
        val createdTime: Long,//兑换时间
        val phone: String,
        val exchangeAccount: String,//兑换账号
        val statusType: Int,     //流程状态值 0：审核中，1：已审核，2：已充值，3：已发货
        val exchangeWaresId: Int//兑换商品id
)
