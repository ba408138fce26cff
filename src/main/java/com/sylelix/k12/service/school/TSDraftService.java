package com.sylelix.k12.service.school;

import com.sylelix.k12.service.TSService;

/**
 * Drafts; the timeline keeps their rows, no screen calls it.
 */
public interface TSDraftService extends TSService {
}
