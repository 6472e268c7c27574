package rental

/**
 * The back click of the asset-list binding (RentalListBinding3).
 */
interface RentalActions {
    fun onBackClick()
}
