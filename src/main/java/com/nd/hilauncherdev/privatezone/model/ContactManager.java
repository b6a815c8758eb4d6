package com.nd.hilauncherdev.privatezone.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.core.task.TaskHandle;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The private contacts of a zone (mode), and the import of a backup file: a line a record,
 * tab-separated, "C name number" for a contact and "L address name date duration type body" for a
 * call or message.
 */
public class ContactManager {

    private final Context context;

    public ContactManager(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return PrivacyDatabase.getInstance(context).getWritableDatabase();
    }

    public List<ContactEntry> load(TaskHandle handle, int mode) {
        List<ContactEntry> list = new ArrayList<ContactEntry>();
        Cursor c = db().rawQuery("SELECT _id, name, number FROM contacts WHERE mode = ? ORDER BY name",
                new String[] { String.valueOf(mode) });
        while (c.moveToNext()) {
            ContactEntry e = new ContactEntry();
            e.id = c.getLong(0);
            e.name = c.getString(1);
            e.number = c.getString(2);
            list.add(e);
        }
        c.close();
        return list;
    }

    /** The contact of a number in any zone, or null. */
    public ContactEntry find(String number) {
        Cursor c = db().rawQuery("SELECT _id, name, number, mode FROM contacts WHERE number = ?", new String[] { number });
        ContactEntry e = null;
        if (c.moveToFirst()) {
            e = new ContactEntry();
            e.id = c.getLong(0);
            e.name = c.getString(1);
            e.number = c.getString(2);
        }
        c.close();
        return e;
    }

    /** The zone a number's contact is in, or -1. */
    public int modeOf(String number) {
        Cursor c = db().rawQuery("SELECT mode FROM contacts WHERE number = ?", new String[] { number });
        int mode = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        return mode;
    }

    /** Adds a contact, or renames it when its number is there already; false for an empty number. */
    public boolean save(int mode, long id, String name, String number) {
        if (number == null || number.trim().length() == 0) {
            return false;
        }
        ContentValues v = new ContentValues();
        v.put("mode", mode);
        v.put("name", name == null || name.trim().length() == 0 ? number.trim() : name.trim());
        v.put("number", number.trim());
        if (id > 0) {
            return db().update("contacts", v, "_id = ?", new String[] { String.valueOf(id) }) == 1;
        }
        return db().insert("contacts", null, v) > 0;
    }

    /** Removes contacts; with their logs, their calls and messages go too. */
    public boolean remove(Context ctx, List items, int mode, boolean withLogs) {
        SQLiteDatabase db = db();
        for (Object o : items) {
            ContactEntry e = (ContactEntry) o;
            db.delete("contacts", "_id = ?", new String[] { String.valueOf(e.id) });
            if (withLogs) {
                db.delete("logs", "mode = ? AND address = ?", new String[] { String.valueOf(mode), e.number });
            }
        }
        return true;
    }

    public int importContacts(Context ctx, String path, int mode) {
        int n = 0;
        for (String[] f : read(path, "C", 3)) {
            if (f.length > 2 && modeOf(f[2]) < 0 && save(mode, 0, f[1], f[2])) {
                n++;
            }
        }
        return n;
    }

    public int importCallLogs(Context ctx, String path, int mode) {
        int n = 0;
        for (String[] f : read(path, "L", 7)) {
            Cursor c = db().rawQuery("SELECT _id FROM logs WHERE mode = ? AND address = ? AND date = ? AND type = ?",
                    new String[] { String.valueOf(mode), f[1], f[3], f[5] });
            boolean there = c.moveToFirst();
            c.close();
            if (!there) {
                try {
                    CallLogManager.insert(db(), mode, f[1], f[2], Long.parseLong(f[3]), Long.parseLong(f[4]),
                            Integer.parseInt(f[5]), f.length > 6 ? f[6] : null);
                    n++;
                } catch (NumberFormatException e) {
                    // a record with an unreadable date, duration or type is skipped
                }
            }
        }
        return n;
    }

    /** The records of one kind in a backup file; an unreadable file has none. */
    public static List<String[]> read(String path, String kind, int fields) {
        List<String[]> list = new ArrayList<String[]>();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            for (String line; (line = in.readLine()) != null;) {
                String[] f = line.split("\t", -1);
                if (f[0].equals(kind) && f.length >= fields - 1) {
                    list.add(f);
                }
            }
            in.close();
        } catch (IOException e) {
            // no file, no records
        } catch (NumberFormatException e) {
            list.clear();
        }
        return list;
    }
}
