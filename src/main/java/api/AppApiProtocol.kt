package api

import android.content.Context
import com.buoywaterclub.R
import com.pritazo.linkaapikit.module.api.LinkaAPIServiceConfig

/**
 * The merchant account the Linka kit signs in to the merchant API with. The credentials are not in
 * the app's code: they come from the string resources linka_merchant_api_key and
 * linka_merchant_api_secret.
 */
class AppApiProtocol(private val context: Context) : LinkaAPIServiceConfig.LinkaAPIProtocol {

    override fun getMerchantAPIKey(): String = context.getString(R.string.linka_merchant_api_key)

    override fun getMerchantAPISecret(): String = context.getString(R.string.linka_merchant_api_secret)
}
