package com.mivino.applibrary.base;

/**
 * Something the user can do from a screen, such as opening another screen, a dialog or a web page.
 * Actions are built by {@link UiActionModel} and performed through {@link BaseUi#onAction(UiAction)}.
 */
public abstract class UiAction {
    /**
     * Identifies the action; actions built the same way have the same id.
     */
    public final String actionId;

    /**
     * Ids are not unique per instance; all actions of one kind share one.
     */
    protected UiAction(String actionId) {
        this.actionId = actionId;
    }

    /**
     * Performs this action on the given ui.
     */
    protected abstract void perform(BaseUi<?> baseUi);
}
