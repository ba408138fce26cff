/*
 * Two ways into a class: add sends one invitation request for a whole list of mobiles, and
 * shareClassRoom needs only the class.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSInvitation;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Invitations into a class by SMS or share link.
 */
public interface TSInvitationService extends TSService {
    void add(TSInvitation invitation, List<String> mobiles);
    void shareClassRoom(TSClassRoom classRoom);
}
