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
 * Fragment 基类。
 * <p>
 * onCreateView 加载 getLayoutId() 并绑定 View（找到子类的 X_ViewBinder）；View 创建完成后
 * （onViewCreated）依次调用 initView、initData，再注册 EventBus，粘性事件到达时 View 已经可用。
 * onDestroyView 时注销并解绑。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    private Unbinder mUnbinder;

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化 View，此时 View 已经绑定。
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据，在 initView 之后、注册 EventBus 之前调用。
     */
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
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
     * 返回登录由宿主 Activity 处理，这里什么也不做；它保证每个子类都有订阅方法，
     * EventBus 3.0 注册时不会抛异常。
     */
    @Subscribe
    public void onEventToLogin(EventToLogin eventToLogin) {
    }
}
