package rental;

/**
 * Click actions of the rental list layout (activity_location_asset_list): its back header.
 */
public interface RentalActions {
    void onBackClick();
}
