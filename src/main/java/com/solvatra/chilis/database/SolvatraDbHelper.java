/*
 * Keeps one current loyalty profile and one current restaurant for the device in a local SQLite
 * database, each in its own table. Every read first finds the current row's _id from the first row
 * a table query returns, then queries that row by _id and maps its columns onto model objects.
 * Every save follows the same lookup, updating that row when it exists and inserting one when it
 * does not, so repeated saves keep reusing one row. A schema version change in either direction
 * drops both tables and recreates them empty. All SQL goes through SQLiteInstrumentation wrappers
 * instead of calling SQLiteDatabase directly.
 */
package com.solvatra.chilis.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvatra.chilis.database.entity.ProfileEntity;
import com.solvatra.chilis.model.Address;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.McaProfile;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public final class SolvatraDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes the next open run onUpgrade, which drops every stored profile and
     * restaurant row. Lowering it does the same through onDowngrade.
     */
    private static final int DATABASE_VERSION = 12;
    private static final String DATABASE_NAME = "solvatra.db";

    /**
     * Passing a null CursorFactory gives the default cursors. The database file is opened lazily
     * on the first getReadableDatabase or getWritableDatabase call.
     */
    public SolvatraDbHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // The upgrade policy is to discard the data and start over
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS profile");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS restaurant");
        // Both tables are dropped before onCreate runs, so the CREATE TABLE statements always
        // start from a clean schema no matter which version is upgraded from.
        onCreate(db);
    }

    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Sharing the upgrade path means a downgrade also wipes both tables instead of failing
        // with the default SQLiteOpenHelper error.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * @return the row id of the profile table data, or null if there is no data
     */
    private Long getCurrentProfileRow() {
        final SQLiteDatabase db = getReadableDatabase();
        Cursor c = null;

        final String[] projection = {"_id"};

        try {
            // The query has no selection and no ordering, so the "current" profile is whichever
            // row SQLite returns first. Callers rely on this same row for every read and write.
            c = SQLiteInstrumentation.query(db, "profile", projection, null, null, null, null, null);
            if (c.moveToFirst()) {
                return c.getLong(c.getColumnIndexOrThrow("_id"));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * @return the row id of the restaurant table data, or null if there is no data
     */
    private Long getCurrentRestaurantRow() {
        final SQLiteDatabase db = getReadableDatabase();
        Cursor c = null;

        final String[] projection = {"_id"};

        try {
            // Works like getCurrentProfileRow but on the restaurant table, and saveRestaurant and
            // getRestaurant both depend on it to agree on one row.
            c = SQLiteInstrumentation.query(db, "restaurant", projection, null, null, null, null, null);
            if (c.moveToFirst()) {
                return c.getLong(c.getColumnIndexOrThrow("_id"));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * Supplies the value returned when there is no profile row. Each branch returns a boxed type
     * that matches the cast in the public getter, so (long) needs 0L and not 0, because an Integer
     * cannot be cast to long. Byte, short and int all share the Integer 0.
     */
    private static Object getDefaultValue(final Class classType) {
        if (classType.equals(boolean.class)) {
            return false;
        } else if (classType.equals(byte.class) || classType.equals(short.class) || classType.equals(int.class)) {
            return 0;
        } else if (classType.equals(long.class)) {
            return 0L;
        } else if (classType.equals(float.class)) {
            return 0f;
        } else if (classType.equals(double.class)) {
            return 0d;
        } else if (classType.equals(String.class)) {
            return null;
        }
        // Reached for any type not listed above, for example double.class passed in by a caller.
        throw new IllegalArgumentException("Class type " + classType + " not supported");
    }

    /**
     * Gets a single column of the current profile row as a boxed value of the requested type, or
     * the type's default when there is no row. It needs two queries: one to find the _id and one
     * to read the column.
     */
    private Object getProfileColumn(final String column, final Class classType) {
        final SQLiteDatabase db = getReadableDatabase();
        Cursor c = null;

        final String[] projection = {column};

        // Handles an empty table before the cursor is opened, so getDefaultValue can throw here
        // for unsupported types without leaking a cursor.
        final Long profileId = getCurrentProfileRow();
        if (profileId == null) {
            return getDefaultValue(classType);
        }

        // The row id is passed as a bound string argument and compared with LIKE, for example _id
        // 1 becomes the argument "1".
        final String selection = "_id LIKE ?";
        final String[] selectionArgs = {String.valueOf(profileId)};

        try {
            c = SQLiteInstrumentation.query(db, "profile", projection, selection, selectionArgs, null, null, null);

            // Only int, long, String and float are read from the cursor. Any other supported type,
            // such as boolean, falls through to its default even when the row exists.
            if (c.moveToFirst()) {
                if (classType.equals(int.class)) {
                    return c.getInt(c.getColumnIndexOrThrow(column));
                } else if (classType.equals(long.class)) {
                    return c.getLong(c.getColumnIndexOrThrow(column));
                } else if (classType.equals(String.class)) {
                    return c.getString(c.getColumnIndexOrThrow(column));
                } else if (classType.equals(float.class)) {
                    return c.getFloat(c.getColumnIndexOrThrow(column));
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return getDefaultValue(classType);
    }

    /**
     * Deletes the entry in the profile table
     */
    public void deleteProfile() {
        final SQLiteDatabase db = getWritableDatabase();

        // A null where clause deletes every row in the table, so the next getCurrentProfileRow
        // returns null and reads give defaults.
        SQLiteInstrumentation.delete(db, "profile", null, null);
    }

    /**
     * Deletes the entry in the restaurant table
     */
    public void deleteRestaurant() {
        final SQLiteDatabase db = getWritableDatabase();

        // Clears every restaurant row, after which getRestaurant returns null until saveRestaurant
        // inserts a new one.
        SQLiteInstrumentation.delete(db, "restaurant", null, null);
    }

    /**
     * @return the {@link LoyaltyAccount} data this device is associated with
     */
    public LoyaltyAccount getLoyaltyAccount() {
        // Builds a LoyaltyAccount from the stored profile, copying the token and the member
        // details into a fresh McaProfile.
        ProfileEntity profileEntity = getProfileEntity();
        if(profileEntity == null) return null;
        LoyaltyAccount account = new LoyaltyAccount();
        account.setToken(profileEntity.getWebToken());
        // The expiration is stored as a long and turned into its decimal text, for example 1700
        // becomes "1700", and an empty column reads as "0".
        account.setTokenExpiration(String.valueOf(profileEntity.getWebTokenExpiration()));
        McaProfile profile = new McaProfile();
        profile.setMemberId(profileEntity.getLoyaltyId());
        profile.setFirstName(profileEntity.getFirstName());
        profile.setLastName(profileEntity.getLastName());
        profile.setPhone(profileEntity.getPhone());
        profile.setPoints(profileEntity.getPoints());
        profile.setDob(profileEntity.getDateOfBirth());
        profile.setStoreCode(profileEntity.getStoreCode());
        account.setMcaProfile(profile);
        // A profile row with no member id, such as one created only by saveEnqueuedData, produces
        // no account.
        if(profile.getMemberId() != null){
            return account;
        }
        return null;
    }

    /**
     * Reads the whole current profile row into a ProfileEntity, or returns null when the table is
     * empty. Only the fields set below are copied, even though the projection also lists the
     * enqueue columns.
     */
    public ProfileEntity getProfileEntity(){
        final SQLiteDatabase db = getReadableDatabase();
        Cursor c = null;

        final String[] projection = {
                "solvatraMemberId",
                "rememberMe",
                "phone",
                "name",
                "lastName",
                "dateOfBirth",
                "storeCode",
                "webToken",
                "webTokenExpiration",
                "points",
                "enqueuePhone",
                "enqueueName",
                "enqueueTime"
        };

        // The row lookup happens before the try, so an empty table returns null without opening a
        // second cursor.
        final Long profileId = getCurrentProfileRow();
        if (profileId == null) {
            return null;
        }

        final String selection = "_id LIKE ?";
        final String[] selectionArgs = {String.valueOf(profileId)};

        try {
            c = SQLiteInstrumentation.query(db, "profile", projection, selection, selectionArgs, null, null, null);

            final ProfileEntity entity = new ProfileEntity();
            if (c.moveToFirst()) {
                entity.setLoyaltyId(c.getString(c.getColumnIndexOrThrow("solvatraMemberId")));
                // rememberMe is saved from a boolean, which ContentValues stores as 1 or 0, so
                // comparing to 1 turns it back into a boolean.
                entity.setRememberMe(c.getInt(c.getColumnIndexOrThrow("rememberMe")) == 1);
                entity.setPhone(c.getString(c.getColumnIndexOrThrow("phone")));
                entity.setFirstName(c.getString(c.getColumnIndexOrThrow("name")));
                entity.setLastName(c.getString(c.getColumnIndexOrThrow("lastName")));
                entity.setDateOfBirth(c.getString(c.getColumnIndexOrThrow("dateOfBirth")));
                entity.setStoreCode(c.getString(c.getColumnIndexOrThrow("storeCode")));
                entity.setWebToken(c.getString(c.getColumnIndexOrThrow("webToken")));
                entity.setWebTokenExpiration(c.getLong(c.getColumnIndexOrThrow("webTokenExpiration")));
                entity.setPoints(c.getInt(c.getColumnIndexOrThrow("points")));
                return entity;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * @return the first name of this device user, or null if they have not provided first name
     */
    public String getProfileFirstName() {
        return (String) getProfileColumn("name", String.class);
    }

    /**
     * @return the last name of this device user, or null if they have not provided last name
     */
    public String getProfileLastName() {
        return (String) getProfileColumn("lastName", String.class);
    }

    /**
     * @return the Loyalty ID of this device user, or null if they have not provided Loyalty ID
     */
    public String getProfileLoyaltyId() {
        return (String) getProfileColumn("solvatraMemberId", String.class);
    }

    /**
     * @return the Loyalty Points of this device user, or 0 if they have no Loyalty ID
     */
    public int getProfileLoyaltyPoints() {
        // The cast unboxes the Integer from getProfileColumn, and it works on an empty table
        // because the default for int.class is also an Integer.
        return (int) getProfileColumn("points", int.class);
    }

    /**
     * @return the phone of this device user, or null if they have not provided phone
     */
    public String getProfilePhone() {
        return (String) getProfileColumn("phone", String.class);
    }

    /**
     * @return the webtoken of this device user, or null if they have not logged in
     */
    public String getProfileWebToken() {
        return (String) getProfileColumn("webToken", String.class);
    }

    /**
     * @return the webtoken expiration of this device user, or 0 if they have not logged in
     */
    public long getProfileWebTokenExpiration() {
        // Depends on getDefaultValue returning 0L for long.class, so the unboxing cast to long
        // works when there is no profile row.
        return (long) getProfileColumn("webTokenExpiration", long.class);
    }

    /**
     * @return the {@link Restaurant} data this device is associated with
     */
    public Restaurant getRestaurant() {
        // Restores the saved restaurant, rebuilding its nested Address from four flat columns. It
        // returns null when the table is empty.
        final SQLiteDatabase db = getReadableDatabase();
        Cursor c = null;

        final String[] projection = {
                "id",
                "name",
                "address",
                "city",
                "state",
                "zipCode",
                "phone",
                "latitude",
                "longitude",
                "webEnabled",
                "crossStreetText",
                "curbsidePickup",
                "deliveryEnabled",
                "alcoholPickupAllowed",
                "alcoholCurbsideAllowed",
                "alcoholDeliveryAllowed",
                "curbsideParkingFlag",
                "distance"
        };

        // Looking up the row id first means an empty table returns null before any mapping is
        // attempted.
        final Long restaurantId = getCurrentRestaurantRow();
        if (restaurantId == null) {
            return null;
        }

        final String selection = "_id LIKE ?";
        final String[] selectionArgs = {String.valueOf(restaurantId)};

        try {
            c = SQLiteInstrumentation.query(db, "restaurant", projection, selection, selectionArgs, null, null, null);

            final Restaurant restaurant = new Restaurant();
            // Columns written by saveRestaurant but not copied here, such as utcOffset, are not
            // carried back into the Restaurant.
            if (c.moveToFirst()) {
                restaurant.setId(c.getString(c.getColumnIndexOrThrow("id")));
                restaurant.setName(c.getString(c.getColumnIndexOrThrow("name")));
                restaurant.setPhone(c.getString(c.getColumnIndexOrThrow("phone")));

                final Address address = new Address();
                address.setAddress1(c.getString(c.getColumnIndexOrThrow("address")));
                address.setCity(c.getString(c.getColumnIndexOrThrow("city")));
                address.setState(c.getString(c.getColumnIndexOrThrow("state")));
                address.setZipCode(c.getString(c.getColumnIndexOrThrow("zipCode")));
                restaurant.setAddress(address);

                restaurant.setLatitude(c.getString(c.getColumnIndexOrThrow("latitude")));
                restaurant.setLongitude(c.getString(c.getColumnIndexOrThrow("longitude")));
                // The flag columns hold the 1 or 0 that ContentValues stores for a Boolean, so
                // each one is read back by comparing with 1.
                restaurant.setWebEnabled(c.getInt(c.getColumnIndexOrThrow("webEnabled")) == 1);
                restaurant.setCrossStreetText(c.getString(c.getColumnIndexOrThrow("crossStreetText")));
                restaurant.setCurbsideEnabled(c.getInt(c.getColumnIndexOrThrow("curbsidePickup")) == 1);
                restaurant.setDeliveryEnabled(c.getInt(c.getColumnIndexOrThrow("deliveryEnabled")) == 1);
                restaurant.setAlcoholPickupAllowed(c.getInt(c.getColumnIndexOrThrow("alcoholPickupAllowed")) == 1);
                restaurant.setAlcoholCurbsideAllowed(c.getInt(c.getColumnIndexOrThrow("alcoholCurbsideAllowed")) == 1);
                restaurant.setAlcoholDeliveryAllowed(c.getInt(c.getColumnIndexOrThrow("alcoholDeliveryAllowed")) == 1);
                restaurant.setCurbsideParkingFlag(c.getString(c.getColumnIndexOrThrow("curbsideParkingFlag")));
                restaurant.setDistance(c.getString(c.getColumnIndexOrThrow("distance")));
                return restaurant;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    /**
     * @return the Store Code of this device user, or null if they have not provided Store Code
     */
    public String getStoreCode() {
        // Uses the same single-column path as the other profile getters, so it returns null both
        // when there is no row and when the column is empty.
        return (String) getProfileColumn("storeCode", String.class);
    }

    /**
     * Runs only when the database file is first created or after onUpgrade drops the tables, and
     * defines the columns that every query and save in this class uses by name.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Column names here must match the projections and ContentValues keys used elsewhere in
        // this class, because getColumnIndexOrThrow throws when a name is missing.
        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE profile (_id INTEGER PRIMARY KEY, deviceToken TEXT, pushOptIn INTEGER, solvatraMemberId INTEGER, rememberMe INTEGER, phone TEXT, name TEXT, lastName TEXT, dateOfBirth TEXT, storeCode TEXT, points INTEGER, webToken TEXT, webTokenExpiration INTEGER, enqueuePhone TEXT, enqueueName TEXT, enqueueTime INTEGER)");

        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE restaurant (_id INTEGER PRIMARY KEY, id TEXT, name TEXT, phone TEXT, address TEXT, city TEXT, state TEXT, zipCode TEXT, latitude REAL, longitude REAL, utcOffset INTEGER, webEnabled INTEGER, crossStreetText TEXT, curbsidePickup INTEGER, deliveryEnabled INTEGER, alcoholPickupAllowed INTEGER, alcoholCurbsideAllowed INTEGER, alcoholDeliveryAllowed INTEGER, curbsideParkingFlag TEXT, distance TEXT)");
    }

    /**
     * Writes only the three enqueue columns into the current profile row and leaves the other
     * columns as they are. With no row, it inserts a new row with just these values.
     */
    public long saveEnqueuedData(String phone, String name, long enqueueTime) {
        final SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("enqueuePhone", phone);
        values.put("enqueueName", name);
        values.put("enqueueTime", enqueueTime);

        // The same update-or-insert pattern as the save methods: the returned id is the existing
        // _id after an update, or the result of the insert.
        final Long profileId = getCurrentProfileRow();
        if (profileId != null) {
            // There's a record, update it.
            final String selection = "_id LIKE ?";
            final String[] selectionArgs = {String.valueOf(profileId)};
            SQLiteInstrumentation.update(db, "profile", values, selection, selectionArgs);
            return profileId;
        } else {
            // There's no record, create a new row
            return SQLiteInstrumentation.insert(db, "profile", null, values);
        }
    }

    /**
     * Copies the account's token and member fields into the current profile row, and returns that
     * row's _id or the id of the newly inserted row.
     */
    public long saveProfile(final LoyaltyAccount account, boolean rememberAccount) {
        final SQLiteDatabase db = getWritableDatabase();
        String.valueOf(account.getMcaProfile());
        ContentValues values = new ContentValues();
        values.put("solvatraMemberId", account.getMcaProfile().getMemberId());
        // A Boolean is stored as 1 or 0, which getProfileEntity turns back into a boolean.
        values.put("rememberMe", rememberAccount);
        values.put("phone", account.getMcaProfile().getPhone());
        values.put("name", account.getMcaProfile().getFirstName());
        values.put("lastName", account.getMcaProfile().getLastName());
        values.put("dateOfBirth", account.getMcaProfile().getDob());

        values.put("storeCode", account.getMcaProfile().getStoreCode());
        values.put("webToken", account.getToken());
        values.put("webTokenExpiration", account.getTokenExpiration());
        values.put("points", account.getMcaProfile().getPoints());

        // Enqueue columns are not in the values, so updating an existing row keeps any enqueued
        // data that is already stored.
        final Long profileId = getCurrentProfileRow();
        if (profileId != null) {
            // There's a record, update it.
            final String selection = "_id LIKE ?";
            final String[] selectionArgs = {String.valueOf(profileId)};
            SQLiteInstrumentation.update(db, "profile", values, selection, selectionArgs);
            return profileId;
        } else {
            // There's no record, create a new row
            return SQLiteInstrumentation.insert(db, "profile", null, values);
        }
    }

    /**
     * Replaces the stored restaurant's fields with the given one, reusing the current row when
     * there is one so the table keeps the same row.
     */
    public long saveRestaurant(final Restaurant restaurant) {
        final SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("id", restaurant.getId());
        values.put("name", restaurant.getName());
        values.put("phone", restaurant.getPhone());
        // Without an address, the four address columns are left out of the values. An update then
        // keeps the previous address, and an insert leaves them null.
        if (restaurant.getAddress() != null) {
            values.put("address", restaurant.getAddress().getAddress1());
            values.put("city", restaurant.getAddress().getCity());
            values.put("state", restaurant.getAddress().getState());
            values.put("zipCode", restaurant.getAddress().getZipCode());
        }
        values.put("latitude", restaurant.getLatitude());
        values.put("longitude", restaurant.getLongitude());
        // A missing offset is stored as 0 instead of null.
        values.put("utcOffset", (restaurant.getUtcOffset() != null) ? restaurant.getUtcOffset() : 0);
        values.put("webEnabled", restaurant.isWebEnabled());
        values.put("crossStreetText", restaurant.getCrossStreetText());
        values.put("curbsidePickup", restaurant.getAmenities().hasCurbsidePickup());
        values.put("deliveryEnabled", restaurant.isDeliveryEnabled());
        values.put("alcoholPickupAllowed", restaurant.alcoholPickupAllowed());
        values.put("alcoholCurbsideAllowed", restaurant.alcoholCurbsideAllowed());
        values.put("alcoholDeliveryAllowed", restaurant.alcoholDeliveryAllowed());
        values.put("curbsideParkingFlag", restaurant.getCurbsideParkingFlag());
        values.put("distance", restaurant.getDistance());

        // As with profiles, only the first row found is updated, and its _id is returned instead
        // of the update's row count.
        final Long restaurantId = getCurrentRestaurantRow();
        if (restaurantId != null) {
            // There's a record, update it.
            final String selection = "_id LIKE ?";
            final String[] selectionArgs = {String.valueOf(restaurantId)};
            SQLiteInstrumentation.update(db, "restaurant", values, selection, selectionArgs);
            return restaurantId;
        } else {
            // There's no record, create a new row
            return SQLiteInstrumentation.insert(db, "restaurant", null, values);
        }
    }

    /**
     * Saves a ProfileEntity with the same columns and update-or-insert logic as the LoyaltyAccount
     * overload, reading each value straight from the entity's getters.
     */
    public long saveProfile(final ProfileEntity profile) {
        final SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("solvatraMemberId", profile.getLoyaltyId());
        values.put("rememberMe", profile.isRememberMe());
        values.put("phone", profile.getPhone());
        values.put("name", profile.getFirstName());
        values.put("lastName", profile.getLastName());
        values.put("dateOfBirth", profile.getDateOfBirth());

        values.put("storeCode", profile.getStoreCode());
        values.put("webToken", profile.getWebToken());
        values.put("webTokenExpiration", profile.getWebTokenExpiration());
        values.put("points", profile.getPoints());

        // Reuses the existing row's _id so getProfileEntity reads back the same row after the
        // save.
        final Long profileId = getCurrentProfileRow();
        if (profileId != null) {
            // There's a record, update it.
            final String selection = "_id LIKE ?";
            final String[] selectionArgs = {String.valueOf(profileId)};
            SQLiteInstrumentation.update(db, "profile", values, selection, selectionArgs);
            return profileId;
        } else {
            // There's no record, create a new row
            return SQLiteInstrumentation.insert(db, "profile", null, values);
        }
    }
}
