/*
 * Sends class invitations to the server and reports each outcome on the event bus. add posts the
 * class, teacher and school ids with all mobiles in one request, stores the invitations the server
 * returns through dbUser, then posts a ContactsInviteResultEvent. shareClassRoom fetches a message
 * for one class and posts it in an InvitationShareEvent. Both answer only asynchronously, inside
 * APICallback.onResponse, and every path, errors and parse failures included, posts an event.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.Strings;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.school.ContactsInviteResultEvent;
import com.sylelix.k12.event.school.InvitationShareEvent;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSInvitation;
import com.sylelix.k12.model.school.TSInvitationMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Invitations into a class: by SMS to a list of mobiles, or by the class's share link.
 */
public class TSInvitationServiceImpl extends TSServiceBase implements TSInvitationService {

    public TSInvitationServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * One invitation per mobile; the server texts each the class's number.
     */
    @Override
    public void add(TSInvitation invitation, List<String> mobiles) {
        // All mobiles go in one comma-joined value, so m1 and m2 are sent as "m1,m2".
        PBuilder builder = PBuilder.i().v("classRoomId", invitation.getClassRoomId())
                .v("teacherId", invitation.getTeacherId()).v("schoolId", invitation.getSchoolId())
                .v("mobiles", Strings.join(",", mobiles));
        final String url = "/m/school/invitation/create";
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ContactsInviteResultEvent(error, false));
                } else {
                    try {
                        final List<TSInvitation> list = apiClientProvider.parseProtobufResponse(response,
                                TSInvitation.class);
                        // An empty reply skips the database write but is still reported as success
                        // below.
                        if (list.size() > 0) {
                            // All returned invitations are saved inside one update block through
                            // dbUser, not dbCommon as schools are.
                            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    for (TSInvitation item : list) {
                                        TSInvitationMapper.instance.saveWithRef(item);
                                    }
                                }
                            });
                        }
                        eventBus.post(new ContactsInviteResultEvent(true));
                    } catch (Exception e) {
                        // A failing parse or save is reported as a failed result carrying the
                        // exception, not an ApiError.
                        Timber.e(e, "parse Error. %s(%s)", url, TSInvitation.class);
                        eventBus.post(new ContactsInviteResultEvent(e, false));
                    }
                }
            }
        });
    }

    /**
     * The server answers the class's encoded id for its share link, handed on as
     * InvitationShareEvent (ContactsInviteResultEvent tells how an SMS invitation went).
     */
    @Override
    public void shareClassRoom(TSClassRoom classRoom) {
        // The class id goes in the path: a class with id 7 is requested at
        // /m/school/class/room/share/7.
        String url = String.format("/m/school/class/room/share/%d", classRoom.getId());
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    // On error the message is null, so listeners must check the flag before using
                    // it.
                    eventBus.post(new InvitationShareEvent(false, null));
                } else {
                    // The reply is not parsed into a model; its msg text is passed on as it is.
                    eventBus.post(new InvitationShareEvent(true, response.getMsg()));
                }
            }
        });
    }
}
