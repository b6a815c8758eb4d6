/*
 * Reads, deletes and fills the private logs table. load filters by zone and by the type split at
 * 10, and remove deletes by row id or by whole number. capture queries the phone's call log and
 * then its messages, copies each row whose number has a private contact into logs, and deletes it
 * from the phone's store. insert is shared with ContactManager's backup import.
 */
package com.nd.hilauncherdev.privatezone.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Telephony;

import java.util.ArrayList;
import java.util.List;

/**
 * The private contacts' calls and messages: listed by zone, removed, and taken out of the phone's
 * own call log and message store into the private one (capture).
 */
public class CallLogManager {

    private final Context context;

    public CallLogManager(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return PrivacyDatabase.getInstance(context).getWritableDatabase();
    }

    static void insert(SQLiteDatabase db, int mode, String address, String name, long date, long duration, int type,
                       String body) {
        ContentValues v = new ContentValues();
        v.put("mode", mode);
        v.put("address", address);
        v.put("name", name);
        v.put("date", date);
        v.put("duration", duration);
        v.put("type", type);
        v.put("body", body);
        db.insert("logs", null, v);
    }

    /** A zone's calls, or its messages, newest first; with an address, that number's alone. */
    public List<CallLogEntry> load(int mode, boolean messages, String address) {
        List<CallLogEntry> list = new ArrayList<CallLogEntry>();
        // Example: mode 2, messages true, address "x" gives "mode = ? AND type >= 10 AND address =
        // ?" with args {"2", "x"}. The args array must match the placeholders in count and order.
        String where = "mode = ? AND type " + (messages ? ">= 10" : "< 10") + (address == null ? "" : " AND address = ?");
        String[] args = address == null ? new String[] { String.valueOf(mode) } : new String[] { String.valueOf(mode), address };
        Cursor c = db().rawQuery("SELECT _id, address, name, date, duration, type, body FROM logs WHERE " + where
                + " ORDER BY date DESC", args);
        while (c.moveToNext()) {
            CallLogEntry e = new CallLogEntry();
            e.id = c.getLong(0);
            e.address = c.getString(1);
            e.name = c.getString(2);
            e.date = c.getLong(3);
            e.duration = c.getLong(4);
            e.type = c.getInt(5);
            e.body = c.getString(6);
            list.add(e);
        }
        c.close();
        return list;
    }

    /** Removes entries; with all, every call and message of their numbers goes too. */
    public boolean remove(Context ctx, List items, int mode, boolean all) {
        for (Object o : items) {
            CallLogEntry e = (CallLogEntry) o;
            // With all, a single entry removes every row of its number in that zone, calls and
            // messages alike. Several entries of one number just repeat the same delete.
            if (all) {
                db().delete("logs", "mode = ? AND address = ?", new String[] { String.valueOf(mode), e.address });
            } else {
                db().delete("logs", "_id = ?", new String[] { String.valueOf(e.id) });
            }
        }
        // Returns true whatever the deletes affected.
        return true;
    }

    /** Moves the private contacts' calls and messages out of the phone's stores; returns how many. */
    public int capture() {
        ContactManager contacts = new ContactManager(context);
        int moved = 0;
        // Calls pass no body column, so they keep the provider's type; messages pass no duration
        // column, so they get 0.
        moved += capture(contacts, CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                CallLog.Calls.DURATION, CallLog.Calls.TYPE, null);
        moved += capture(contacts, Telephony.Sms.CONTENT_URI, Telephony.Sms.ADDRESS, Telephony.Sms.DATE, null,
                Telephony.Sms.TYPE, Telephony.Sms.BODY);
        return moved;
    }

    private int capture(ContactManager contacts, Uri uri, String numberCol, String dateCol, String durationCol,
                        String typeCol, String bodyCol) {
        ContentResolver cr = context.getContentResolver();
        Cursor c;
        try {
            // A query the provider refuses, such as one made without read permission, counts as
            // nothing moved.
            c = cr.query(uri, null, null, null, null);
        } catch (RuntimeException e) {
            return 0;
        }
        if (c == null) {
            return 0;
        }
        int moved = 0;
        while (c.moveToNext()) {
            String number = c.getString(c.getColumnIndexOrThrow(numberCol));
            // modeOf gives -1 for a number with no private contact, so such rows stay in the
            // phone's store.
            int mode = number == null ? -1 : contacts.modeOf(number);
            if (mode < 0) {
                continue;
            }
            int type = c.getInt(c.getColumnIndexOrThrow(typeCol));
            // Since modeOf just found a contact for this number, find returns it too. Any message
            // type other than sent becomes 10.
            insert(db(), mode, number, contacts.find(number).name, c.getLong(c.getColumnIndexOrThrow(dateCol)),
                    durationCol == null ? 0 : c.getLong(c.getColumnIndexOrThrow(durationCol)),
                    bodyCol == null ? type : (type == Telephony.Sms.MESSAGE_TYPE_SENT ? 11 : 10),
                    bodyCol == null ? null : c.getString(c.getColumnIndexOrThrow(bodyCol)));
            // Deletes by the row's own _id, so the phone's other rows are untouched.
            cr.delete(uri, "_id = ?", new String[] { c.getString(c.getColumnIndexOrThrow("_id")) });
            moved++;
        }
        c.close();
        return moved;
    }
}
