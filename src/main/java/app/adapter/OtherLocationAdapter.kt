package app.adapter

import android.content.Context
import app.membership.hubsearch.HubSearchFragment
import com.priratix.membership.model.hub_search.OtherLocationItem

/** The other hubs of a hub search. */
class OtherLocationAdapter(context: Context, locations: ArrayList<OtherLocationItem>, fragment: HubSearchFragment) :
    LocationAdapter<OtherLocationItem>(context, locations, fragment, { HubRow(it.name, it.image, it.isPurchased, it.partnerId) })
