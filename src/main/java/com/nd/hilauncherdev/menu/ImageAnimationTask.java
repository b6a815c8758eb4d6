/*
 * Runnable that starts the view's own animation field on that view when run.
 */
package com.nd.hilauncherdev.menu;

class ImageAnimationTask implements Runnable {
    final TopMenuImageView view;
    ImageAnimationTask(TopMenuImageView view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        view.startAnimation(view.animation);
        
    }
    
}
