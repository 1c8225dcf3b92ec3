/*
 * Splits view setup across onCreateView and onViewCreated and ties EventBus registration and view
 * bindings to the view's lifetime, not the fragment's. A fragment on the back stack loses its
 * views and subscriptions in onDestroyView. When its view is made again, it gets them back and
 * initView and initData run again.
 */
package com.bravivo.lggs.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravivo.lggs.eventbus.event.EventToLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment 基类
 * <p>
 * onCreateView inflates and binds the views; onViewCreated calls initView and initData, then
 * registers with EventBus, so sticky events find the views ready. onDestroyView unregisters and unbinds.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach to the Context given there, so it is null before attach.
     */
    protected Context mContext;

    private Unbinder mUnbinder;

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * Initialises the views, called once they are bound.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Loads the data, called after initView and before EventBus registration.
     */
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        // Guarded because the view can be created again on the same instance, and EventBus throws
        // when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * The host activity returns to login; this only gives every subclass a subscriber method,
     * which EventBus 3.0 requires on register.
     */
    @Subscribe
    public void onEventToLogin(EventToLogin eventToLogin) {
    }
}
