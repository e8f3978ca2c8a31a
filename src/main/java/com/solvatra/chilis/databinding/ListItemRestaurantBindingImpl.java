/*
 * Binds one observable restaurant object to the text views of a restaurant list row: street,
 * city/state line, distance, cross street, phone and a wait-time suffix. Setting the restaurant,
 * or a property change reported by it, ORs bits into a dirty mask under the object lock and
 * schedules a rebind. executeBindings later takes and clears that mask and rewrites only the views
 * whose bits are set. Bits 0x1 to 0x20 track the variable and five of its properties, 0x40 marks a
 * full refresh, and higher bits live only inside one pass to choose the wait-time text.
 */
package com.solvatra.chilis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solvatra.chilis.R;
import com.solvatra.chilis.model.Address;
import com.solvatra.chilis.model.RestaurantNoWaitData;

public class ListItemRestaurantBindingImpl extends ListItemRestaurantBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views with no binding expression to their slots in the bindings
        // array. Slots 0 to 6 are absent because they are the root and the six text views that
        // carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.distance_waittimes_layout, 7);
        sViewsWithIds.put(R.id.phone_number, 8);
        sViewsWithIds.put(R.id.phone_icon, 9);
        sViewsWithIds.put(R.id.curbside_image, 10);
        sViewsWithIds.put(R.id.delivery_image, 11);
        sViewsWithIds.put(R.id.alcohol_allowed_image, 12);
        sViewsWithIds.put(R.id.restaurant_select_btn, 13);
        sViewsWithIds.put(R.id.current_restaurant_label, 14);
        sViewsWithIds.put(R.id.call_to_place_order_label, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemRestaurantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 16 to cover slots 0 to 15, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListItemRestaurantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single restaurant
        // registration at slot 0. Array slots are passed in the order the parent constructor
        // declares its view fields.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tags that mapBindings relied on, for the root and the six bound text
        // views.
        this.mboundView0.setTag(null);
        this.restaurantAddress.setTag(null);
        this.restaurantCityState.setTag(null);
        this.restaurantDistance.setTag(null);
        this.restaurantName.setTag(null);
        this.restaurantPhone.setTag(null);
        this.restaurantWaittime.setTag(null);
        setRootTag(root);
        // Runs a first full pass even before a restaurant is set. With no restaurant, most views
        // get null text, the distance gets "null miles" and the wait time gets ", -".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone forces a full refresh because every mask tested in executeBindings
                // (0x7f, 0x45, 0x49, 0x43, 0x61, 0x51) contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the full-refresh bit, means executeBindings has not yet
            // consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the "restaurant" variable
        if (10 == variableId) {
            setRestaurant((com.solvatra.chilis.model.restaurant.Restaurant) variable);
        }
        else {
            // Any id other than 10 stores nothing and returns false, telling the caller this
            // layout has no such variable.
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setRestaurant(@Nullable com.solvatra.chilis.model.restaurant.Restaurant Restaurant) {
        // Registers the observer at local slot 0, so later property changes on this restaurant
        // arrive through onFieldChange with local id 0.
        updateRegistration(0, Restaurant);
        this.mRestaurant = Restaurant;
        synchronized(this) {
            // 0x1 is part of every output mask, so swapping the restaurant refreshes all six
            // views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its property with id 10 changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRestaurant((com.solvatra.chilis.model.restaurant.Restaurant) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id ORs in its own bit and returns true, which makes the binding
     * schedule a rebind. Unknown ids return false and leave the views alone.
     */
    private boolean onChangeRestaurant(com.solvatra.chilis.model.restaurant.Restaurant Restaurant, int fieldId) {
        // the whole restaurant changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cross street text
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // address
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // distance
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // wait estimates
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // phone
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask inside the lock means a change landing while views are
        // written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String restaurantPhone = null;
        java.lang.String restaurantCityStateText = null;
        java.lang.String restaurantCrossStreetText = null;
        com.solvatra.chilis.model.restaurant.Restaurant restaurant = mRestaurant;
        java.lang.String waitTimeText = null;
        RestaurantNoWaitData waitEstimates = null;
        java.lang.String generalEstimate = null;
        boolean generalEstimateMissing = false;
        boolean generalEstimateZero = false;
        boolean generalEstimateUnavailable = false;
        boolean generalEstimateClosed = false;
        java.lang.String restaurantAddresText = null;
        java.lang.String concatRestaurantDistance = null;

        // 0x7f is the union of all input bits; when none is set, nothing is read and no view is
        // written.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Street and city/state come from the same address object, so both are recomputed
            // together. A null restaurant or address leaves both as null text.
            if ((dirtyFlags & 0x45L) != 0) {
                Address address = null;
                if (restaurant != null) {
                    // read restaurant.address
                    address = restaurant.getAddress();
                }
                if (address != null) {
                    restaurantCityStateText = address.getAddressCityStateZip();
                    restaurantAddresText = address.getAddressStreet();
                }
            }

            if ((dirtyFlags & 0x61L) != 0 && restaurant != null) {
                // read restaurant.phone
                restaurantPhone = restaurant.getPhone();
            }

            if ((dirtyFlags & 0x43L) != 0 && restaurant != null) {
                // read restaurant.crossStreetText
                restaurantCrossStreetText = restaurant.getCrossStreetText();
            }

            // Concatenation turns a null restaurant into "null miles"; a distance of 2.5 gives
            // "2.5 miles".
            if ((dirtyFlags & 0x49L) != 0) {
                // read restaurant.distance
                concatRestaurantDistance = (restaurant != null ? restaurant.getDistance() : null) + " miles";
            }

            // The wait text is chosen through private bits added only to the local mask. A null
            // estimate sets 0x1000; otherwise 0x800 leads to the test for "0", then 0x2000 to
            // "Unavailable", then 0x200 to "CLOSED", and 0x80 marks any other value.
            if ((dirtyFlags & 0x51L) != 0) {
                if (restaurant != null) {
                    // read restaurant.waitEstimates
                    waitEstimates = restaurant.getWaitEstimates();
                }
                if (waitEstimates != null) {
                    // read restaurant.waitEstimates.generalEstimate
                    generalEstimate = waitEstimates.getGeneralEstimate();
                }
                generalEstimateMissing = generalEstimate == null;
                if (generalEstimateMissing) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x800L) != 0) {
            if (restaurant != null) {
                waitEstimates = restaurant.getWaitEstimates();
            }
            if (waitEstimates != null) {
                generalEstimate = waitEstimates.getGeneralEstimate();
            }
            if (generalEstimate != null) {
                // Exact match only: "0" counts as zero, while "00" or " 0" fall through to the
                // next test.
                generalEstimateZero = generalEstimate.equals("0");
            }
            if (generalEstimateZero) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (restaurant != null) {
                waitEstimates = restaurant.getWaitEstimates();
            }
            if (waitEstimates != null) {
                generalEstimate = waitEstimates.getGeneralEstimate();
            }
            if (generalEstimate != null) {
                // Case-insensitive, so "unavailable" and "UNAVAILABLE" both end up shown as ", -".
                generalEstimateUnavailable = generalEstimate.equalsIgnoreCase("Unavailable");
            }
            if (generalEstimateUnavailable) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (restaurant != null) {
                waitEstimates = restaurant.getWaitEstimates();
            }
            if (waitEstimates != null) {
                generalEstimate = waitEstimates.getGeneralEstimate();
            }
            if (generalEstimate != null) {
                // Case-sensitive, so "Closed" falls through and is shown as ", Closed".
                generalEstimateClosed = generalEstimate.equals("CLOSED");
            }
            if (generalEstimateClosed) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // read (", ") + (restaurant.waitEstimates.generalEstimate)
            waitTimeText = ", " + generalEstimate;
        }

        // In the four blocks that follow, an else branch clears the text only when its bit is
        // absent. That happens only when a later block sets the final value, or when 0x51 is clear
        // and the wait view is not written. Trace for "0": 0x800 and 0x4000 are set, so the 0x200
        // and 0x2000 blocks clear the text and the 0x800 block writes ", Now Seating".
        if ((dirtyFlags & 0x200L) != 0) {
            if (generalEstimateClosed) {
                waitTimeText = ", CLOSED";
            }
        }
        else {
            waitTimeText = null;
        }

        if ((dirtyFlags & 0x2000L) != 0) {
            if (generalEstimateUnavailable) {
                waitTimeText = ", -";
            }
        }
        else {
            waitTimeText = null;
        }

        if ((dirtyFlags & 0x800L) != 0) {
            if (generalEstimateZero) {
                waitTimeText = ", Now Seating";
            }
        }
        else {
            waitTimeText = null;
        }

        if ((dirtyFlags & 0x51L) != 0) {
            if (generalEstimateMissing) {
                waitTimeText = ", -";
            }
        }
        else {
            waitTimeText = null;
        }

        // Each view is written only when one of its input bits is set. For example, a phone change
        // alone (0x20) rewrites just the phone view.
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.restaurantAddress, restaurantAddresText);
            TextViewBindingAdapter.setText(this.restaurantCityState, restaurantCityStateText);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.restaurantDistance, concatRestaurantDistance);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The view held in restaurantName receives the cross street text.
            TextViewBindingAdapter.setText(this.restaurantName, restaurantCrossStreetText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.restaurantPhone, restaurantPhone);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.restaurantWaittime, waitTimeText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any pass runs, since field initializers execute before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
