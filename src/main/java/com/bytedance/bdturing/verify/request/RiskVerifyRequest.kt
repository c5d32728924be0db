/*
 * Wraps a risk payload. The constructor parses riskInfo as JSON, picks a delegate request from its
 * subtype and sets the config region from its region. getType and getAction forward to that
 * delegate, while the query carries only the raw payload as verify_data.
 */
package com.bytedance.bdturing.verify.request

import com.bytedance.bdturing.BdTuring
import com.bytedance.bdturing.BdTuringConfig
import com.bytedance.bdturing.BdTuringUtils
import com.bytedance.bdturing.ext.appendParams
import org.json.JSONObject

class RiskVerifyRequest(private val riskInfo: String?) : VerifyRequest() {

    /**
     * Stays null when parsing fails or when the subtype is unknown in debug mode; the type is then
     * 0 and the action is empty.
     */
    private var request: VerifyRequest? = null

    override fun getType(): Int {
        return request?.getType() ?: 0
    }

    override fun getAction(): String {
        return request?.getAction() ?: ""
    }

    override fun appendQuery(queryBuilder: StringBuilder) {
        queryBuilder.appendParams("verify_data", riskInfo)
    }

    init {
        // Written first; the delegate constructors below then write their own defaults, such as
        // fullscreen or a null scene, into the same config.
        BdTuring.getInstance().config?.setRiskInfo(riskInfo)
        try {
            val json = JSONObject(riskInfo)
            // Read before subtype, so a missing region also leaves no delegate.
            val region = json.getString("region")
            when (val subtype = json.getString("subtype")) {
                "qa" -> {
                    request = PopupVerifyRequest()
                }
                "sms" -> {
                    request = SmsVerifyRequest()
                }
                "identify" -> {
                    request = TicketVerifyRequest()
                }
                "text", "3d", "slide" -> {
                    request = CodeVerifyRequest()
                }
                else -> {
                    if (!BdTuringUtils.isDebugMode()) {
                        // 默认处理为滑动
                        request = CodeVerifyRequest()
                    }
                }
            }
            // For {"region":"sg","subtype":"sms"} the delegate is SmsVerifyRequest (type 1, action
            // "sms") and the region becomes Singapore. Any other region leaves the config
            // unchanged.
            when (region) {
                "cn" -> BdTuring.getInstance().config?.setRegionType(BdTuringConfig.RegionType.REGION_CHINA)
                "sg" -> BdTuring.getInstance().config?.setRegionType(BdTuringConfig.RegionType.REGION_SINGAPOER)
                "va" -> BdTuring.getInstance().config?.setRegionType(BdTuringConfig.RegionType.REGION_USA_EAST)
                "boe" -> BdTuring.getInstance().config?.setRegionType(BdTuringConfig.RegionType.REGION_BOE)
            }
        } catch (e: Exception) {
            BdTuringUtils.printError(e)
        }
    }
}
