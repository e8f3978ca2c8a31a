/*
 * Holds the SQLite table names, column names and the CREATE and DROP statements for two tables,
 * one of restaurant rows and one of profile data. Each nested class inherits the `_id` column name
 * from BaseColumns and builds its statements by joining its column constants with the shared type
 * and separator strings declared at the end of the outer class. Every value is a compile-time
 * constant, so callers read them statically and nothing is ever instantiated.
 */
package com.solvatra.chilis.database;

import android.provider.BaseColumns;

/**
 * This class is used to houses all database configurations.
 */
public final class SolvatraContract {
    // To prevent someone from accidentally instantiating the contract class, give it an empty constructor.
    private SolvatraContract() {}

    /**
     * Abstract and static so it serves only as a holder of constants for the restaurant table.
     */
    public static abstract class RestaurantEntry implements BaseColumns {

        public static final String TABLE_NAME = "restaurant";
        /**
         * This "id" column is a TEXT column separate from the inherited `_id` integer primary key,
         * so the two must not be confused in queries.
         */
        public static final String COLUMN_NAME_RESTAURANT_ID = "id";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_PHONE = "phone";
        public static final String COLUMN_NAME_ADDRESS = "address";
        public static final String COLUMN_NAME_CITY = "city";
        public static final String COLUMN_NAME_STATE = "state";
        public static final String COLUMN_NAME_ZIP_CODE = "zipCode";
        /**
         * Latitude and longitude are declared REAL, unlike the text address fields above.
         */
        public static final String COLUMN_NAME_LATITUDE = "latitude";
        public static final String COLUMN_NAME_LONGITUDE = "longitude";
        public static final String COLUMN_NAME_UTCOFFSET = "utcOffset";
        /**
         * Flag-like columns such as this are declared INTEGER, since SQLite has no boolean type.
         */
        public static final String COLUMN_NAME_WEB_ENABLED = "webEnabled";
        public static final String COLUMN_NAME_CROSS_STREET_TEXT = "crossStreetText";
        public static final String COLUMN_NAME_CURBSIDEPICKUP = "curbsidePickup";
        public static final String COLUMN_NAME_DELIVERY_ENABLED = "deliveryEnabled";
        public static final String COLUMN_NAME_ALCOHOL_PICKUP_ALLOWED = "alcoholPickupAllowed";
        public static final String COLUMN_NAME_ALCOHOL_CURBSIDE_ALLOWED = "alcoholCurbsideAllowed";
        public static final String COLUMN_NAME_ALCOHOL_DELIVERY_ALLOWED = "alcoholDeliveryAllowed";
        /**
         * Unlike the other flags, this column and distance below are declared TEXT, so they come
         * back from a cursor as text.
         */
        public static final String COLUMN_NAME_CURBSIDE_PARKING_FLAG = "curbsideParkingFlag";
        public static final String COLUMN_NAME_DISTANCE = "distance";

        /**
         * Builds "CREATE TABLE restaurant (_id INTEGER PRIMARY KEY, id TEXT, name TEXT, ...
         * distance TEXT)". Each type string starts with a space and COMMA_SEP follows every column
         * but the last, so adding a column means appending COMMA_SEP to the current last one. An
         * INTEGER PRIMARY KEY column is SQLite's rowid alias, so `_id` is filled automatically
         * when an insert omits it.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                _ID + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP +
                COLUMN_NAME_RESTAURANT_ID + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_PHONE + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_ADDRESS + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_CITY + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_STATE + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_ZIP_CODE + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_LATITUDE + REAL_TYPE + COMMA_SEP +
                COLUMN_NAME_LONGITUDE + REAL_TYPE + COMMA_SEP +
                COLUMN_NAME_UTCOFFSET + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_WEB_ENABLED + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_CROSS_STREET_TEXT + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_CURBSIDEPICKUP + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_DELIVERY_ENABLED + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_ALCOHOL_PICKUP_ALLOWED + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_ALCOHOL_CURBSIDE_ALLOWED + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_ALCOHOL_DELIVERY_ALLOWED + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_CURBSIDE_PARKING_FLAG + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_DISTANCE + TEXT_TYPE +
                ")";

        /**
         * Drops the table with all its rows; IF EXISTS keeps the statement from failing when the
         * table is absent.
         */
        public static final String DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Abstract and static holder of constants for the profile table, built the same way as the
     * restaurant table.
     */
    public static abstract class ProfileEntry implements BaseColumns {
        public static final String TABLE_NAME = "profile";
        public static final String COLUMN_NAME_DEVICE_TOKEN = "deviceToken";
        public static final String COLUMN_NAME_PUSH_OPT_IN = "pushOptIn";
        public static final String COLUMN_NAME_SOLVATRA_MEMBER_ID = "solvatraMemberId";
        public static final String COLUMN_NAME_REMEMBER_ME = "rememberMe";
        public static final String COLUMN_NAME_PHONE = "phone";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_LAST_NAME = "lastName";
        public static final String COLUMN_NAME_DATE_OF_BIRTH = "dateOfBirth";
        public static final String COLUMN_NAME_STORE_CODE = "storeCode";
        /**
         * Points are stored as INTEGER.
         */
        public static final String COLUMN_NAME_POINTS = "points";
        public static final String COLUMN_NAME_WEB_TOKEN = "webToken";
        /**
         * The expiration is an INTEGER column, while the token itself is TEXT.
         */
        public static final String COLUMN_NAME_WEB_TOKEN_EXPIRATION = "webTokenExpiration";
        public static final String COLUMN_NAME_ENQUEUE_PHONE = "enqueuePhone";
        public static final String COLUMN_NAME_ENQUEUE_NAME = "enqueueName";
        public static final String COLUMN_NAME_ENQUEUE_TIME = "enqueueTime";

        /**
         * Builds "CREATE TABLE profile (_id INTEGER PRIMARY KEY, deviceToken TEXT, pushOptIn
         * INTEGER, ... enqueueTime INTEGER)", with no separator after the final column.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                _ID + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP +
                COLUMN_NAME_DEVICE_TOKEN + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_PUSH_OPT_IN + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_SOLVATRA_MEMBER_ID  + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_REMEMBER_ME + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_PHONE + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_NAME + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_LAST_NAME + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_DATE_OF_BIRTH + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_STORE_CODE + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_POINTS + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_WEB_TOKEN + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_WEB_TOKEN_EXPIRATION + INTEGER_TYPE + COMMA_SEP +
                COLUMN_NAME_ENQUEUE_PHONE + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_ENQUEUE_NAME + TEXT_TYPE + COMMA_SEP +
                COLUMN_NAME_ENQUEUE_TIME + INTEGER_TYPE +
                ")";

        /**
         * Same drop-if-present statement as the restaurant table, for the profile table.
         */
        public static final String DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Declared after the nested classes, yet usable there: these are compile-time constants, so
     * their values are inlined into each CREATE_TABLE whatever the declaration order, and private
     * members of the outer class are visible to its nested classes.
     */
    private static final String COMMA_SEP = ", ";
    /**
     * The leading space turns a column name plus type into "name TEXT".
     */
    private static final String TEXT_TYPE = " TEXT";
    private static final String REAL_TYPE = " REAL";
    private static final String INTEGER_TYPE = " INTEGER";
}
