/*
 * Describes the OverlayAdEntity schema to ObjectBox: its name, entity id 1, its five properties
 * with their ordinals and ids, and the cursor factory and id getter the store uses to read and
 * write it. The getters return these static fields, and OverlayAdEntityCursor reads the property
 * ids and the id getter from here.
 */
package com.beltetec.netvietads.admob.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "OverlayAdEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OverlayAdEntity_ implements EntityInfo<OverlayAdEntity> {

    // Leading underscores for static constants to avoid possible (property) name collisions.

    public static final String __DB_NAME = "OverlayAdEntity";

    /**
     * Entity and property ids identify the schema inside the store.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "OverlayAdEntity";

    public static final Class<OverlayAdEntity> __ENTITY_CLASS = OverlayAdEntity.class;

    public static final CursorFactory<OverlayAdEntity> __CURSOR_FACTORY = new OverlayAdEntityCursor.Factory();

    @Internal
    static final OverlayAdEntityIdGetter __ID_GETTER = new OverlayAdEntityIdGetter();

    /**
     * Declared before the properties because each Property constructor receives it; static fields
     * initialize top to bottom, so moving it below them would pass null.
     */
    public final static OverlayAdEntity_ __INSTANCE = new OverlayAdEntity_();

    /**
     * Arguments are the entity info, ordinal, property id, type and name, then the id flag and db
     * name; id is ordinal 0 and property id 1.
     */
    public static final Property<OverlayAdEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property ids 2 to 5 must stay matched to the stored schema, since the cursor writes each
     * field under the id it reads here.
     */
    public static final Property<OverlayAdEntity> time = new Property<>(__INSTANCE, 1, 2, long.class, "time");

    public static final Property<OverlayAdEntity> date = new Property<>(__INSTANCE, 2, 3, String.class, "date");

    public static final Property<OverlayAdEntity> maxInDay = new Property<>(__INSTANCE, 3, 4, int.class, "maxInDay");

    public static final Property<OverlayAdEntity> numberInDay = new Property<>(__INSTANCE, 4, 5, int.class, "numberInDay");

    /**
     * Listed in ordinal order 0 to 4, so each property's ordinal is its index in this array.
     */
    @SuppressWarnings("unchecked")
    public static final Property<OverlayAdEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            time,
            date,
            maxInDay,
            numberInDay
    };

    public static final Property<OverlayAdEntity> __ID_PROPERTY = id;

    @Override
    public Class<OverlayAdEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<OverlayAdEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OverlayAdEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OverlayAdEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OverlayAdEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id straight from the entity; the cursor's getId delegates here.
     */
    @Internal
    static final class OverlayAdEntityIdGetter implements IdGetter<OverlayAdEntity> {

        @SuppressWarnings("ConstantConditions")
        public long getId(OverlayAdEntity entity) {
            return entity.getId();
        }

    }

}
