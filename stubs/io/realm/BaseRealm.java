/*
 * Unlike Realm, this stub keeps an instance's state in plain Java fields: closing only sets a
 * flag, and no native handle is held or released.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.Closeable;
import java.util.List;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): what every Realm instance has, and
 * the per-thread context from which a proxy being constructed takes its Realm and row.
 */
public abstract class BaseRealm implements Closeable {
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId;
    final SharedRealm sharedRealm;
    public final RealmSchema schema;
    private boolean closed;

    BaseRealm(SharedRealm sharedRealm) {
        this.threadId = Thread.currentThread().getId();
        this.sharedRealm = sharedRealm;
        this.schema = new RealmSchema(this);
    }

    public String getPath() {
        return sharedRealm.getPath();
    }

    /**
     * Realm's isClosed throws when called from a thread other than the instance's; this stub reads
     * the flag from any thread.
     */
    public boolean isClosed() {
        return closed;
    }

    void markClosed() {
        closed = true;
    }

    protected void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    /** Makes sure the table and column indices of a model class with a proxy exist. */
    abstract ColumnInfo initModel(Class<? extends RealmModel> clazz);

    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
