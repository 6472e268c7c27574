package app.adapter

import android.content.Context
import app.membership.hubsearch.HubSearchFragment
import com.priratix.membership.model.hub_search.NearbyLocationItem

/** The nearby hubs of a hub search. */
class NearbyLocationAdapter(context: Context, locations: ArrayList<NearbyLocationItem>, fragment: HubSearchFragment) :
    LocationAdapter<NearbyLocationItem>(context, locations, fragment, { HubRow(it.name, it.image, it.isPurchased, it.partnerId) })
