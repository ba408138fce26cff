/*
 * Service contract for pinging the server and paging the timeline onward from a cursor id.
 */
package com.sylelix.k12.service.community;

import com.sylelix.k12.service.TSService;

/**
 * Keeps the server link alive and replays the server timeline into the local database.
 */
public interface TSTimelineService extends TSService {
    void ping();
    void syncTimeline(long cursorId);
}
