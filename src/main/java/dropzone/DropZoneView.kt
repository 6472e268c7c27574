/*
 * Callbacks a drop-zone screen implements to receive zone changes, errors, messages and forced
 * logout.
 */
package dropzone

import com.priratix.authentication.model.common.ModelCommonResponse

interface DropZoneView {

    fun onDropZoneIn()

    fun onDropZoneOut()

    fun showError(error: String)

    fun showDropZoneMessage(
        message: String
    )

    fun onForceLogout(modelCommonResponse: ModelCommonResponse)


}
