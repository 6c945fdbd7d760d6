package com.eltatia.interfaces;

import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;

/**
 * Calls from the sync list rows to the screen that runs the sync groups.
 */
public interface SyncDataSelectionListener {
    /**
     * Starts the sync of one group; allGroupSelection is true when the row asks for every group.
     */
    void onSyncDataSelection(SyncDataEntity syncDataEntity, boolean isForcePerform, boolean allGroupSelection);

    /**
     * True while the group is being synced.
     */
    boolean checkProgressStatus(SyncDataEntity syncDataEntity);

    void stopCurrentProgress(SyncDataEntity syncDataEntity);

    void removeCurrentStatus(SyncDataEntity syncDataEntity);
}
