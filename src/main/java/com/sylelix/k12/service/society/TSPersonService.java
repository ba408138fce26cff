/*
 * Declares person and family operations, mixing direct cache reads with calls whose results arrive
 * later. resetCurrentPerson drops the held signed-in person, so the next findCurrentPerson reloads
 * it. The second findFamilyListCache overload narrows the family by kind.
 */
package com.sylelix.k12.service.society;

import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.TSService;

import java.util.List;

/**
 * People and families: the signed-in person, profile edits and family accounts.
 */
public interface TSPersonService extends TSService {
    TSPerson findCurrentPerson();
    void resetCurrentPerson();
    TSPerson findByIdCache(long userId);
    void save(long userId, AccountForm form);
    void addChild(AccountForm form);
    void bindFamilyWithId(long userId, int kind);
    void findFamilyList(long familyId, long ts);
    List<TSAccount> findFamilyListCache(long familyId);
    List<TSAccount> findFamilyListCache(long familyId, int kindId);
    void syncFamilyList(long familyId);
    void syncPersonInfo(long userId, int ts);
}
