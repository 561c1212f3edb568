/*
 * Builds the web addresses the app opens. These are fixed document links, pages under H5_HOST with
 * an id or stock code appended as a query value, and an external quote page. No state is kept, so
 * every call just formats strings. Most functions are @JvmStatic so Java can call them as static
 * methods. Java must reach getSettingUrl, getAuthorProfileUrl and getArticleDetailUrl through
 * URLStore.INSTANCE.
 */
package com.quaveza.chirpnews.store

import com.blankj.utilcode.util.LogUtils
import java.util.Locale

object URLStore {

    //bugReport地址
    @JvmStatic
    fun getBugReportUrl(): String =
        "${if ("online" == "preview") "https://feedback-pre.example" else "https://feedback.example"}/qukanweb/inapp/feedback/index.html?channel=duozhuami&app_name=Qukan.duozhuami&chinese_name=多抓米&version_code=30200400"

    //正式域名
    const val BASE_URL = "https://api.example/"
    /**
     * Ends with a slash, so each page path is appended directly after it.
     */
    const val H5_HOST = "https://h5.example/"

    //隐私协议
    @JvmStatic
    fun getPrivacyUrl(): String = "https://docs.example/pub/prd/yQH9.html?t=1620479302391"

    //第三方协议
    @JvmStatic
    fun getThirdSDK(): String = "https://docs.example/pub/prd/ymzH.html?t=1620479063362"

    //注册协议
    @JvmStatic
    fun getProtocolUlr(): String = "https://docs.example/pub/prd/ymLz.html?t=1620479435395"

    //作者名人榜
    @JvmStatic
    fun getNewRankUrl(): String = "${H5_HOST}newRank/index.html"

    @JvmStatic
    fun getCelebrityUrl(): String = "${H5_HOST}celebrity/index.html"

    @JvmStatic
    fun getEditStockUrl(): String = "${H5_HOST}edit/index.html"

    //推送设置
    @JvmStatic
    fun getPushSettingUrl(): String = "${H5_HOST}profile/#/Setting"

    //个人设置
    fun getSettingUrl(): String = "${H5_HOST}profile/"

    //股票风险提示
    @JvmStatic
    fun getStockWarningUrl(stockCode: String): String =
        "${H5_HOST}warning/index.html?stock_code=$stockCode"

    //长桥股票页地址，代码去掉市场前缀后转大写
    @JvmStatic
    fun getLongBridgeUrl(stockCode: String, stockType: String): String {
        // Strips the market prefix only if the code starts with stockType, ignoring case. For
        // example, "hk00700" with "hk" becomes "00700", while "00700" stays unchanged.
        var code = stockCode
        if (code.startsWith(stockType, true)) {
            code = code.drop(stockType.length)
        }
        LogUtils.e("stockCode = $code , stockType = $stockType")
        return "https://longbridgeapp.com/quote/${code.uppercase(Locale.getDefault())}.${stockType.uppercase(Locale.getDefault())}/".run {
            LogUtils.e(this)
            this
        }
    }

    //大V主页
    fun getAuthorProfileUrl(authorId: String): String {
        return "${H5_HOST}blogger/index.html?author_id=$authorId"
    }

    //文章详情页
    fun getArticleDetailUrl(articleId: String): String {
        return "${H5_HOST}details/index.html?content_id=${articleId}"
    }

    //博主
    @JvmStatic
    fun getFamousDetailUrl(authorId: String): String =
        "${H5_HOST}detailsfame/index.html?author_id=${authorId}"

    //实盘
    @JvmStatic
    fun getCubeDetailUrl(cubeId: Long): String =
        "${H5_HOST}cube/index.html?cube_id=${cubeId}"

}
