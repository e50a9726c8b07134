/*
 * Holds the database file name that DBOpenHelperCreator passes when building the helper.
 */
package tv.rr.app.ugc.db;

public class DBConstants {

    public static String DB_NAME = "rr_ugc.db";
}
