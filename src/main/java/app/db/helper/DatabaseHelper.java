/*
 * Subclasses SQLiteOpenHelper with constructors that all funnel into the four-argument one,
 * defaulting to defaultVersion and a null cursor factory, which uses the platform default. On
 * first creation it logs and runs one decoded SQL statement. On a version change it only prints
 * the new version, so existing tables are left unchanged.
 */
package app.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import app.core.Logger;
import codec.StringDecoder2;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Mutable and static; changing it affects only later two-argument constructions.
     */
    public static Integer defaultVersion = 1;

    public DatabaseHelper(Context context, String name) {
        this(context, name, defaultVersion);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(@NonNull Context context, @NonNull String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Logger.verbose(StringDecoder2.decode(new byte[]{}, ""), StringDecoder2.decode(new byte[]{}, ""), true);
        sqLiteDatabase.execSQL(StringDecoder2.decode(new byte[]{}, ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println(StringDecoder2.decode(new byte[]{}, "") + newVersion);
    }
}
