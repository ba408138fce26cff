/*
 * Declares student lookups: two fetches that report their results on the event bus, and one cached
 * read that also returns its list.
 */
package com.sylelix.k12.service.school;

import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * Student records of users and families.
 */
public interface TSStudentService extends TSService {
    void findByStudent(long userId);
    void findListByFamily(long familyId, long latestUpdate);
    List<TSStudent> findListByFamilyCached(long familyId);
}
