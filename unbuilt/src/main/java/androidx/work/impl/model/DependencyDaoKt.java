/*
 * Collects the ids of work that depends on the given id, directly or through other dependents.
 */
package androidx.work.impl.model;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.dr;
import unnamed.ir;

public final class DependencyDaoKt {
    public static final List<String> getAllDependentWork(DependencyDao dependencyDao, String str) {
        dependencyDao.getClass();
        str.getClass();
        // The set keeps first-seen order and stores an id once even when it is reached through
        // several dependency paths.
        Set linkedHashSet = new LinkedHashSet();
        ArrayList pending = dr.F0(dependencyDao.getDependentWorkIds(str));
        while (!pending.isEmpty()) {
            String workId = (String) ir.e0(pending);
            linkedHashSet.add(workId);
            // Each removed id's own dependents are queued, so the walk continues down the chain
            // until nothing is pending.
            pending.addAll(dependencyDao.getDependentWorkIds(workId));
        }
        return dr.E0(linkedHashSet);
    }
}
