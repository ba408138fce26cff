/*
 * Reads the device's contacts through the Android contacts provider, merges each contact's phone
 * rows and name row into one LocalContact, and publishes the result as a LocalContactsResultEvent
 * on the event bus. getLocalContactList is the public entry point: it starts a thread that calls
 * getLocalContacts, then posts the list. getLocalContacts queries the rows, normalises each number
 * and groups rows by contact id. It then keeps only contacts that have at least one accepted
 * mobile number and calls handlePinyin on each kept contact to set its index letter. If the query
 * throws, the exception is logged and the contacts gathered so far are still returned.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.util.ArrayMap;

import com.ixvovik.sdk.event.EventBus;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.util.CharacterParser;
import com.sylelix.k12.util.MobileUtils;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

import timber.log.Timber;

/**
 * 描述：手机联系人API。手机本地缓存的联系人，并含有电话和name
 */
public class LocalContactApi {
    private static HanyuPinyinOutputFormat format;

    static {
        format = new HanyuPinyinOutputFormat();
    }

    /**
     * Projection: contact id, row MIME type, the phone NUMBER column and DATA2. NUMBER and
     * StructuredName.DISPLAY_NAME are both the DATA1 column, so one index serves both row kinds.
     */
    private static final String[] columns = {
            ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.Data.DATA2};

    private static List<LocalContact> getLocalContacts(Context context) {
        // Keyed by contact id so that the several rows belonging to one contact merge into a
        // single object.
        ArrayMap<Integer, LocalContact> localContacts = new ArrayMap<>();
        Cursor cursor = null;
        try {
            // The two bound placeholders restrict rows to phone and structured-name kinds, and the
            // rows come back ordered by ascending contact id.
            cursor = context.getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,//uri路径
                    columns,//要返回的字段
                    //selection的条件（占位符号代替的好处可以避免sql注入）
                    ContactsContract.Data.MIMETYPE + " in(?,?)",
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE},
                    //order排序
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " ASC");
            if (cursor != null && cursor.getCount() >= 0) {
                if (cursor.moveToFirst()) {
                    do {
                        int id_col_index = cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                        int mimetype_col_index = cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE);
                        int data1_col_index = cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int data2_col_index = cursor
                                .getColumnIndex(ContactsContract.Data.DATA2);

                        //根据id获取每个LocalContact
                        Integer contactId = cursor.getInt(id_col_index);
                        // Look up or create: the first row seen for an id creates and registers
                        // the contact, and later rows for that id reuse it.
                        LocalContact localContact = localContacts.get(contactId);
                        if (localContact == null) {  //从该id的第一行记录时新建对象
                            localContact = new LocalContact();
                            localContact.setContactId(contactId);
                            localContacts.put(contactId, localContact);
                        }

                        String mimeType = cursor.getString(mimetype_col_index);
                        String value = cursor.getString(data1_col_index);
                        // A null data value becomes an empty string, so the replace calls and
                        // setName never receive null.
                        if (value == null) {
                            value = "";
                        }
                        if (mimeType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {  //如果类型是phone则存储：value可能是电话号码或其他
                            // Example: "+86 138-0000-0000" becomes "13800000000". "+86" is removed
                            // wherever it occurs, not only as a prefix. Numbers that
                            // MobileUtils.validMobile rejects are not stored.
                            value = value.replace(" ", "").replace("+86", "").replace("-", "");
                            if (MobileUtils.validMobile(value)) {
                                localContact.addPhone(value);
                            }
                        } else if (mimeType.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {  //如果类型是name则存储：value就是名字
                            // For a name row the same column holds the name, which is stored
                            // unnormalised. A later name row for the same id overwrites it.
                            localContact.setName(value);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // The error is logged and not rethrown, so the caller still gets the contacts merged
            // before the failure.
            Timber.e(e, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Contacts with no accepted phone, such as name-only entries, are left out. The output
        // order is the ArrayMap's iteration order.
        List<LocalContact> list = new ArrayList<>(localContacts.size());
        for (LocalContact localContact : localContacts.values()) {
            List<String> phones = localContact.getPhones();
            if (phones != null && phones.size() > 0) {
                // 设置拼音首字母以及处理姓名
                handlePinyin(localContact);
                //加入列表
                list.add(localContact);
            }
        }
        return list;
    }

    /**
     * 设置拼音首字母以及处理姓名
     */
    private static void handlePinyin(LocalContact localContact) {
        // An empty or null name gives the letter "#". Any other name gets whatever
        // CharacterParser's getSelling returns for it.
        String name = localContact.getName();
        if (Strings.isEmpty(name)) {
            localContact.setLetter("#");
        } else {
            String selling = CharacterParser.getInstance().getSelling(name);
            localContact.setLetter(selling);
        }
    }

    /**
     * 获取本地联系人并封装成对象，然后放到LocalContactsResultEvent中通知出去
     */
    public static void getLocalContactList(final Context context) {
        // Each call starts its own plain thread, so the query stays off the caller's thread and
        // the event is posted from the worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LocalContact> list = getLocalContacts(context);
                EventBus.instance.post(new LocalContactsResultEvent(list));
            }
        }).start();
    }
}
