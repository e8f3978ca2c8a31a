/*
 * Models one restaurant from the service, with Gson mapping the annotated JSON keys onto fields,
 * and exposes it to data binding, parcels and Java serialization. The distance shown is computed
 * live from the user's location held in an injected UserLocationState. It falls back to the
 * server-supplied distance string when no location or usable coordinates exist. A marker instance
 * from createRxEmpty reports isRxEmpty as true and has no location state. writeToParcel and the
 * Parcel constructor must list the fields in exactly the same order.
 */
package com.solvatra.chilis.model.restaurant;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.Address;
import com.solvatra.chilis.model.RestaurantNoWaitData;
import com.solvatra.chilis.service.RxEmpty;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.utilities.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Restaurant extends BaseObservable implements Parcelable, RxEmpty, Serializable {

    @SerializedName("address")
    private Address address;
    @SerializedName("amenities")
    private RestaurantAmenities amenities;
    /**
     * Starts as an empty list, so a response without this key still yields a list, and the Parcel
     * constructor has one to fill.
     */
    @SerializedName("businessHours")
    private List<HoursOfOperation> businessHours = new ArrayList<>();
    @SerializedName("carryoutEnabled")
    private boolean carryoutEnabled;
    @SerializedName("crossStreetText")
    private String crossStreetText;
    @SerializedName("curbsideEnabled")
    private boolean curbsideEnabled;
    @SerializedName("curbsideParkingFlag")
    private String curbsideParkingFlag;
    /**
     * The JSON key differs from the field name here, as it does for the three alcohol flags below,
     * whose keys put the words in another order.
     */
    @SerializedName("digitalDeliveryEnabled")
    private boolean deliveryEnabled;
    @SerializedName("alcoholAllowedPickup")
    private boolean alcoholPickupAllowed;
    @SerializedName("alcoholAllowedCurbside")
    private boolean alcoholCurbsideAllowed;
    @SerializedName("alcoholAllowedDelivery")
    private boolean alcoholDeliveryAllowed;
    @SerializedName("distance")
    private String distance;
    /**
     * Caches the latest live distance from getDistance or setDistance; it is never written to the
     * parcel.
     */
    private String distanceLoc;
    @SerializedName("id")
    private String id;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("loyaltyMcaEnabled")
    private boolean loyaltyMcaEnabled;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("redirectUrl")
    private String redirectUrl;
    @SerializedName("utcOffset")
    private Integer utcOffset;
    @SerializedName("waitEstimates")
    private RestaurantNoWaitData waitEstimates;
    @SerializedName("webEnabled")
    private boolean webEnabled;

    /**
     * Final, so every constructor must assign it; only createRxEmpty passes true.
     */
    private final boolean rxEmpty;

    /**
     * Meters times this gives miles, for example 1609.344 m becomes about 1.0 mile.
     */
    private static final double METERS_TO_MILES = 0.000621371192237334;
    /**
     * Transient keeps it out of Java serialization; only the public no-arg constructor sets it, so
     * parcel-built and rx-empty instances leave it null.
     */
    private transient UserLocationState userLocationState;

    public boolean alcoholCurbsideAllowed() { return this.alcoholCurbsideAllowed; }

    public boolean alcoholDeliveryAllowed() { return this.alcoholDeliveryAllowed; }

    public boolean alcoholPickupAllowed() { return this.alcoholPickupAllowed; }

    public static Restaurant createRxEmpty() {
        return new Restaurant(true);
    }

    @Bindable
    public Address getAddress() {
        return this.address;
    }

    public RestaurantAmenities getAmenities() {
        return this.amenities;
    }

    @Bindable
    public List<HoursOfOperation> getBusinessHours() {
        return this.businessHours;
    }

    @Bindable
    public String getCrossStreetText() {
        // Reads the name at call time when no cross-street text is stored.
        return (this.crossStreetText == null) ? name:crossStreetText;
    }

    public String getCurbsideParkingFlag() {
        return this.curbsideParkingFlag;
    }

    @Bindable
    public String getDistance() {
        // Recomputed on every read: with a location state present, the live distance wins;
        // otherwise, or when the calculation yields null, the stored distance string is returned.
        distanceLoc = userLocationState != null
                ? calculateDistancedistaToInMiles(userLocationState.getLocation()) : null;
        return distanceLoc != null ? distanceLoc : distance;
    }

    @Bindable
    public String getId() {
        return this.id;
    }

    @Bindable
    public String getLatitude() {
        return this.latitude;
    }

    @Bindable
    public String getLongitude() {
        return this.longitude;
    }

    @Bindable
    public String getName() {
        return this.name;
    }

    @Bindable
    public String getPhone() {
        return this.phone;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public Integer getUtcOffset() {
        return this.utcOffset;
    }

    @Bindable
    public RestaurantNoWaitData getWaitEstimates() {
        return this.waitEstimates;
    }

    @Bindable
    public boolean isWebEnabled() {
        return this.webEnabled;
    }

    public boolean isCarryoutEnabled() {
        return this.carryoutEnabled;
    }

    public boolean isCurbsideEnabled() {
        return this.curbsideEnabled;
    }

    public boolean isDeliveryEnabled() {
        return this.deliveryEnabled;
    }

    public boolean isLoyaltyMcaEnabled() {
        return this.loyaltyMcaEnabled;
    }

    @Override
    public boolean isRxEmpty() {
        return rxEmpty;
    }

    public void setAddress(Address address) {
        this.address = address;
        // Only setters whose getters carry @Bindable call notifyPropertyChanged; the remaining
        // setters just store the value.
        notifyPropertyChanged(1);
    }

    public void setAlcoholCurbsideAllowed(boolean alcoholCurbsideAllowed) {
        this.alcoholCurbsideAllowed = alcoholCurbsideAllowed;
    }

    public void setAlcoholDeliveryAllowed(boolean alcoholDeliveryAllowed) {
        this.alcoholDeliveryAllowed = alcoholDeliveryAllowed;
    }

    public void setAlcoholPickupAllowed(boolean alcoholPickupAllowed) {
        this.alcoholPickupAllowed = alcoholPickupAllowed;
    }

    public void setAmenities(RestaurantAmenities amenities) {
        this.amenities = amenities;
    }

    public void setBusinessHours(List<HoursOfOperation> businessHours) {
        this.businessHours = businessHours;
        notifyPropertyChanged(2);
    }

    public void setCarryoutEnabled(boolean carryoutEnabled) {
        this.carryoutEnabled = carryoutEnabled;
    }

    public void setCrossStreetText(String crossStreetText) {
        // A null argument stores the name as it is at this moment, so a later setName does not
        // change the stored cross-street text.
        this.crossStreetText = (crossStreetText == null) ?  name:crossStreetText;
        notifyPropertyChanged(3);
    }

    public void setCurbsideEnabled(boolean curbsideEnabled) {
        this.curbsideEnabled = curbsideEnabled;
    }

    public void setCurbsideParkingFlag(String curbsideParkingFlag) {
        this.curbsideParkingFlag = curbsideParkingFlag;
    }

    public void setDeliveryEnabled(boolean deliveryEnabled) {
        this.deliveryEnabled = deliveryEnabled;
    }

    public void setDistance(String distance) {
        // The argument is kept only when no live distance can be computed; otherwise the computed
        // miles string replaces it.
        distanceLoc = calculateDistancedistaToInMiles(userLocationState.getLocation());
        this.distance = distanceLoc != null ? distanceLoc : distance;
        notifyPropertyChanged(4);
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(5);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
        notifyPropertyChanged(6);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
        notifyPropertyChanged(7);
    }

    public void setLoyaltyMcaEnabled(boolean loyaltyMcaEnabled) {
        this.loyaltyMcaEnabled = loyaltyMcaEnabled;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(8);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(9);
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setUtcOffset(Integer utcOffset) {
        this.utcOffset = utcOffset;
    }

    public void setWaitEstimates(RestaurantNoWaitData waitEstimates) {
        this.waitEstimates = waitEstimates;
        notifyPropertyChanged(11);
    }

    public void setWebEnabled(boolean webEnabled) {
        this.webEnabled = webEnabled;
        notifyPropertyChanged(12);
    }

    public String calculateDistancedistaToInMiles(final Location location) {
        // Returns null, letting callers fall back to the stored distance, when there is no
        // location, either coordinate is null or empty by Utils.isNullOrEmpty, or both are the
        // literal "0.0".
        if(location == null || Utils.isNullOrEmpty(latitude) || Utils.isNullOrEmpty(longitude)
                || ("0.0".equals(latitude) && "0.0".equals(longitude)))
            return null;
        // The provider name given to Location is only a label; distanceTo depends on the
        // coordinates set below.
        Location dest = new Location(name);
        try {
            dest.setLatitude(Double.parseDouble(latitude));
            dest.setLongitude(Double.parseDouble(longitude));
            // distanceTo yields meters as a float, formatted to two decimals in the default
            // locale; 3218.7 m gives "2.00".
            return String.format("%.2f", location.distanceTo(dest) * METERS_TO_MILES);
        }catch (NumberFormatException nfe){
            // Coordinates that do not parse as numbers yield null, like the other unusable cases.
            return null;
        }
    }

    @Override
    public String toString() {
        // The name alone when there is no address, else the name and full address joined by a
        // comma.
        return address != null ? name + ", " + address.getFullAddress() : name;
    }

    public Restaurant() {
        // Pulls the shared location state from the app injector so getDistance can compute a live
        // value.
        userLocationState = ChilisApp.getAppInjector().get(UserLocationState.class);
        rxEmpty = false;
    }

    private Restaurant(boolean rxEmpty) {
        // Leaves userLocationState null, so getDistance on this instance returns the stored
        // distance.
        this.rxEmpty = rxEmpty;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format; the Parcel constructor reads the same order, so any
        // new field must go at the same position in both.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeParcelable(address, flags);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(distance);
        dest.writeString(curbsideParkingFlag);
        dest.writeString(redirectUrl);
        dest.writeTypedList(businessHours);
        dest.writeParcelable(waitEstimates, flags);
        // An int cannot hold null, so a missing offset is written as 0 and reads back as 0, not
        // null.
        dest.writeInt(utcOffset != null ? utcOffset : 0);
        dest.writeParcelable(amenities, flags);
        // Each boolean goes as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (webEnabled ? 1 : 0));
        dest.writeString(crossStreetText);
        dest.writeByte((byte) (curbsideEnabled ? 1 : 0));
        dest.writeByte((byte) (deliveryEnabled ? 1 : 0));
        dest.writeByte((byte) (alcoholPickupAllowed ? 1 : 0));
        dest.writeByte((byte) (alcoholCurbsideAllowed ? 1 : 0));
        dest.writeByte((byte) (alcoholDeliveryAllowed ? 1 : 0));
        dest.writeByte((byte) (carryoutEnabled ? 1 : 0));
        dest.writeByte((byte) (loyaltyMcaEnabled ? 1 : 0));
    }

    public static final Parcelable.Creator<Restaurant> CREATOR
            = new Parcelable.Creator<Restaurant>() {
        public Restaurant createFromParcel(Parcel in) {
            return new Restaurant(in);
        }

        public Restaurant[] newArray(int size) {
            return new Restaurant[size];
        }
    };

    public Restaurant(Parcel in){
        // Parcel-built instances are never rx-empty and get no UserLocationState, so their
        // distance is the parcelled string.
        rxEmpty = false;
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        address = in.readParcelable(Address.class.getClassLoader());
        latitude = in.readString();
        longitude = in.readString();
        distance = in.readString();
        curbsideParkingFlag = in.readString();
        redirectUrl = in.readString();
        // readTypedList fills the list created by the field initializer, which runs before this
        // body.
        in.readTypedList(businessHours,HoursOfOperation.CREATOR);
        waitEstimates = in.readParcelable(RestaurantNoWaitData.class.getClassLoader());
        utcOffset = in.readInt();
        amenities = in.readParcelable(RestaurantAmenities.class.getClassLoader());
        webEnabled = in.readByte() != 0;
        crossStreetText = in.readString();
        curbsideEnabled = in.readByte() != 0;
        deliveryEnabled = in.readByte() != 0;
        alcoholPickupAllowed = in.readByte() != 0;
        alcoholCurbsideAllowed = in.readByte() != 0;
        alcoholDeliveryAllowed = in.readByte() != 0;
        carryoutEnabled = in.readByte() != 0;
        loyaltyMcaEnabled = in.readByte() != 0;
    }

}
