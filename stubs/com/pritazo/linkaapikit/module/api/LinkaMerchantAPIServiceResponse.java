/*
 * Stand-in for the Linka lock kit's LinkaMerchantAPIServiceResponse, which no registry serves: the
 * body of the merchant API's answer to sdk_remote_unlock. The kit reads none of its fields; only the
 * answer's status matters (LinkaMerchantAPIServiceImpl.check).
 */
package com.pritazo.linkaapikit.module.api;

public class LinkaMerchantAPIServiceResponse {
}
