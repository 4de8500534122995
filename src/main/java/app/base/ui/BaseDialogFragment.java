/*
 * Base for dialog fragments that splits setup into hooks driven by the lifecycle. readArguments
 * runs in onCreate and initViews runs once the view exists. loadData and then initListeners run in
 * onActivityCreated. Permission results go to EasyPermissions only when the subclass implements
 * its PermissionCallbacks.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseDialogFragment extends DialogFragment {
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

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public abstract void initViews();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts before initListeners, so listeners are attached only after the load has
        // begun.
        loadData();
        initListeners();
    }

    public abstract void loadData();

    public abstract void initListeners();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (this instanceof EasyPermissions.PermissionCallbacks) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }
}
