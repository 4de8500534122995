/*
 * Base for binding fragments. It reads arguments in onCreate and inflates getLayoutId through
 * DataBindingUtil into the BaseBindingFragment binding field. Once the view exists it calls
 * initViews and loadData, and initListeners follows in onActivityCreated. Permission results go to
 * EasyPermissions when the subclass implements PermissionCallbacks.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments readArguments is never called, so subclasses need their own defaults.
        if (arguments != null) {
            readArguments(arguments);
        }
    }

    public abstract void readArguments(@NonNull Bundle arguments);

    /**
     * The cast requires every subclass to also extend BaseBindingFragment; any other subclass
     * throws a ClassCastException here.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((BaseBindingFragment) this).binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return ((BaseBindingFragment) this).binding.getRoot();
    }

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is assigned in onCreateView first, so initViews can use it; loadData follows,
        // and both run before initListeners, which waits for onActivityCreated.
        initViews(view);
        loadData();
    }

    public abstract void initViews(View view);

    public abstract void loadData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListeners();
    }

    public abstract void initListeners();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this instanceof EasyPermissions.PermissionCallbacks) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }
}
