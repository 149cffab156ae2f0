/*
 * Writes OverlayAdEntity objects into the ObjectBox store. The factory lets the store create a
 * cursor per transaction, and getId reads ids through the OverlayAdEntity_ id getter. put packs
 * the fields into one native collect call keyed by the property ids cached from OverlayAdEntity_.
 */
package com.beltetec.netvietads.admob.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link OverlayAdEntity}.
 */
public final class OverlayAdEntityCursor extends Cursor<OverlayAdEntity> {

    // Leading underscores for static constants to avoid possible (property) name collisions.
    private static final OverlayAdEntity_.OverlayAdEntityIdGetter ID_GETTER = OverlayAdEntity_.__ID_GETTER;
    /**
     * Property ids copied from OverlayAdEntity_; each names the slot its value is written to in
     * put.
     */
    private static final int __ID_time = OverlayAdEntity_.time.id;

    private static final int __ID_date = OverlayAdEntity_.date.id;

    private static final int __ID_maxInDay = OverlayAdEntity_.maxInDay.id;

    private static final int __ID_numberInDay = OverlayAdEntity_.numberInDay.id;


    @Internal
    static final class Factory implements CursorFactory<OverlayAdEntity> {
        @Override
        public Cursor<OverlayAdEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OverlayAdEntityCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(OverlayAdEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public OverlayAdEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OverlayAdEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long put(OverlayAdEntity entity) {
        String date = entity.getDate();
        // A null date passes property id 0, which makes the collect call skip that slot instead of
        // storing a value.
        int __id3 = date != null ? __ID_date : 0;
        // Unused string, byte-array, int, float and double slots get id 0, and the FIRST and
        // COMPLETE flags make this single call write the whole object.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, date,
                0, null, 0, null, 0, null,
                __ID_time, entity.getTime(),
                __ID_maxInDay, entity.getMaxInDay(),
                __ID_numberInDay, entity.getNumberInDay(),
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // Writing the assigned id back means an entity put with id 0 now carries its new id, so a
        // later put updates that object.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
