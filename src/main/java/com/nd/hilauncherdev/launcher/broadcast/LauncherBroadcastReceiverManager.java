/*
 * Keeps launcher broadcast handlers in one shared instance and registers them with the launcher
 * through ActionReceiver objects. Filters without a data scheme go to one shared receiver. Filters
 * with a scheme go to one receiver per scheme, created on first use. Each registration adds the
 * actions to the receiver's map and filter, then registers the receiver again so the launcher
 * holds the updated filter. setLauncher must run before register, unregister or destroy, and
 * exceptions inside these are caught and logged.
 */
package com.nd.hilauncherdev.launcher.broadcast;

import android.content.IntentFilter;
import android.util.Log;

import com.nd.hilauncherdev.launcher.BaseLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * BroadcastReceiver管理器
 */
public class LauncherBroadcastReceiverManager {

	private static LauncherBroadcastReceiverManager INSTANCE = new LauncherBroadcastReceiverManager();

    private BaseLauncher launcher;

    private ActionReceiver actionReceiver;

    /**
     * Tells register whether the shared receiver must be unregistered before it is registered
     * again.
     */
    private boolean actionReceiverRegistered;

	/**
	 * Maps each scheme to its ActionReceiver. It is created lazily, so it may be null.
	 */
	private Map schemeReceivers;

	
	private LauncherBroadcastReceiverManager() {
		actionReceiver = new ActionReceiver(this);
	}
	
	public static LauncherBroadcastReceiverManager getInstance(){
		return INSTANCE;
	}

    public void setLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }
	
	public void unregister(IntentHandler handler) {
		try {
			removeFromAll(handler);
			
			// Only the handler's entries are removed from the shared receiver. The receiver stays
			// registered and its filter keeps every action, so a later broadcast for an emptied
			// action still reaches onReceive, finds no entry, and is ignored.
			removeReceiver(handler, actionReceiver);
			
		} catch (Exception e) {
			Log.e("LauncherBroadcastReceiverManager", e.toString());
		}
	}
	
	public void register(IntentHandler handler, IntentFilter filter) {
		try {
			// Only the first data scheme is used; any further schemes in the filter are ignored.
			if (filter.countDataSchemes() > 0) {
				if (schemeReceivers == null) {
					schemeReceivers = new HashMap();
				}
				
				String scheme = filter.getDataScheme(0);
				// Read before registerScheme, which creates the receiver, so this reflects whether
				// the receiver was already registered.
				boolean hasReceiver = schemeReceivers.containsKey(scheme);
				
				for (int i = 0; i < filter.countActions(); i ++) {
					registerScheme(handler, filter.getAction(i), scheme);
				}
				
				ActionReceiver receiver = (ActionReceiver) schemeReceivers.get(scheme);
				
				if (hasReceiver) {
					launcher.unregisterReceiver(receiver);
				}
				
				launcher.registerReceiver(receiver, receiver.filter);
			} else {
				// 查看之前是否注册过
				boolean hasReceiver = actionReceiverRegistered;
				
				for (int i = 0; i < filter.countActions(); i ++) {
					registerAction(handler, filter.getAction(i));
				}
				
				if (hasReceiver) {
					launcher.unregisterReceiver(actionReceiver);
				}
				
				launcher.registerReceiver(actionReceiver, actionReceiver.filter);
				actionReceiverRegistered = true;
			}
		} catch (Exception e) {
			Log.e("LauncherBroadcastReceiverManager", e.toString());
		}
	}
	

	/**
	 * Removes the handler from every action's list and drops actions left with no handlers. It
	 * uses the iterator so that the map can change while it is walked.
	 */
	private void removeReceiver(IntentHandler handler, ActionReceiver receiver) {
		Iterator iter = receiver.actionMap.entrySet().iterator();
		
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			List handlers = (List) entry.getValue();
			
			handlers.remove(handler);
			
			if (handlers.size() <= 0) {
				iter.remove();
			}
		}
	}
	
	private void registerAction(IntentHandler handler, String action) {
		registerActionIn(handler, action, actionReceiver);
	}
	
	private void registerActionIn(IntentHandler handler, String action, ActionReceiver receiver) {
		Map actionMap = receiver.actionMap;
		IntentFilter filter = receiver.filter;
		
		if (!actionMap.containsKey(action)) {
			actionMap.put(action, new ArrayList());
			filter.addAction(action);
		}
		
		List handlers = (List) actionMap.get(action);
		// A handler registered twice for the same action is kept once, so it is not called twice
		// per broadcast.
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}
	
	private void registerScheme(IntentHandler handler, String action, String scheme) {
		if (schemeReceivers == null) {
			schemeReceivers = new HashMap();
		}
		
		ActionReceiver sameReceiver = null;
		
		if (!schemeReceivers.containsKey(scheme)) {
			ActionReceiver receiver = new ActionReceiver(this);
			schemeReceivers.put(scheme, receiver);
			receiver.filter.addDataScheme(scheme);
			sameReceiver = receiver;
		}
		
		registerActionIn(handler, action, sameReceiver == null ? (ActionReceiver) schemeReceivers.get(scheme) : sameReceiver);
	}


	private void removeFromAll(IntentHandler handler) {
		if (schemeReceivers != null) {
			// 遍历所有receiver
			Iterator iter = schemeReceivers.entrySet().iterator();
			
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				ActionReceiver receiver = (ActionReceiver) entry.getValue();
				
				removeReceiver(handler, receiver);
				
				// 如果已经没有注册项，取消receiver
				if (receiver.actionMap.size() == 0) {
					launcher.unregisterReceiver(receiver);
					iter.remove();
				}
			}
		}
	}

	private void clearSchemeReceivers() {
		if (schemeReceivers != null) {
			// 遍历所有receiver
			Iterator iter = schemeReceivers.entrySet().iterator();

			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				ActionReceiver receiver = (ActionReceiver) entry.getValue();
				receiver.actionMap.clear();
                launcher.unregisterReceiver(receiver);
				iter.remove();
			}
		}
	}


	private void clearActionReceiver() {
		actionReceiver.actionMap.clear();
		// The flag is reset before the unregister call. If the launcher throws because the
		// receiver was never registered, the next register still will not try to unregister it.
		actionReceiverRegistered = false;
        launcher.unregisterReceiver(actionReceiver);
	}


	public void destroy() {
		try {
			
			clearSchemeReceivers();
			
			// Runs only if clearing the scheme receivers did not throw.
			clearActionReceiver();
			
		} catch (Exception e) {
            e.printStackTrace();
		}
	}
	
}
