/*
 * Shows a confirmation screen with the table number and, when reward redemption failed, an error
 * message, then closes itself. newInstance stores both values in the arguments, and onCreate reads
 * them back. onActivityCreated then writes them into the already inflated view. Each onResume
 * schedules a pop of the back stack two seconds later.
 */
package com.solvatra.chilis.features.dinein.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.solvatra.chilis.R
import com.solvatra.chilis.utilities.extensions.inflate
import kotlinx.android.synthetic.main.fragment_table_association_success.view.*

class DineInTableAssociationSuccessFragment: DineInOrderBaseFragment() {
    private lateinit var viewModel: DineInViewModel

    private var tableNumber: String? = null
    private var isRewardRedemptionFailure = false
    private var actionBarRequired = false
    private val deviceBackButtonActive = true

    companion object {
        val fragmentTag: String
            get() = "DineInTableAssoSuccessFragment"

        /**
         * The bundle keys here must match the ones read in onCreate.
         */
        fun newInstance(tableNumber: String, rewardRedemptionFailure: Boolean): DineInTableAssociationSuccessFragment {
            val fragment = DineInTableAssociationSuccessFragment()
            val bundle = Bundle()
            bundle.putString("tableNumber", tableNumber)
            bundle.putBoolean("rewardRedemptionFailure", rewardRedemptionFailure)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Returns false, so this screen asks for no action bar.
    override fun isActionBarRequired(): Boolean {
        return actionBarRequired
    }

    override fun isDeviceBackButtonActiveOnTheScreen(): Boolean {
        return deviceBackButtonActive
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to the host activity, so fragments in the same activity share
        // one instance.
        viewModel = ViewModelProvider(activity!!).get(DineInViewModel::class.java)

        view!!.tableAssociationSuccessTableNumber.text = tableNumber
        // The layout's content description includes the table number through a formatted string,
        // so accessibility services read it out.
        view!!.tableAssociationSuccessTableNumberLayout.contentDescription = getString(R.string.table_association_table_number, tableNumber)

        if (isRewardRedemptionFailure) {
            view!!.tableAssociationRewardsErrorMsg.visibility = View.VISIBLE
        } else {
            view!!.tableAssociationRewardsErrorMsg.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            tableNumber = it.getString("tableNumber")
            // If the flag is missing, it defaults to false and the error message stays hidden.
            isRewardRedemptionFailure = it.getBoolean("rewardRedemptionFailure", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.fragment_table_association_success)
    }

    override fun onResume() {
        super.onResume()
        /*
         * delaying this callback by 2 seconds
         * closes this Fragment, and hence this Screen
         * and pops to the Fragment at the top of the Back Stack
         */
        Handler().postDelayed({
            // The safe calls skip the pop if the fragment has been detached before the delay ends.
            // Each resume posts another delayed pop.
            activity?.supportFragmentManager?.popBackStack()
        }, 2000L)
    }
}
