/*
 * Holds the static observables shared by the training screens; TrainView both fires and listens to
 * SELECTOR_CHANGED_EVENT to swap its middle panel.
 */
package com.fenrelia.logic.train.model;

import com.fenrelia.data.GameObservable;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class TrainEvent {
    // 界面改变
    public final static GameObservable VIEW_CHANGED_EVENT = new GameObservable();
    public final static GameObservable SELECTOR_CHANGED_EVENT = new GameObservable();
    public final static GameObservable PARTNER_CHANGED_EVENT = new GameObservable();
    
    static final Logger LOG = LoggerFactory.get(TrainEvent.class);
}
