/*
 * Binds the item_share_user layout, whose root is a SwipeMenuView, to its child views and to the
 * root. The root is exposed both as getRoot() and as swipe. Both inflate overloads route through
 * bind. bind resolves six required children by id, in order, and either returns a binding whose
 * final fields are all non-null or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.xc.august.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xc.august.smart.R;
import com.xc.august.smart.widge.SwipeMenuView;

public final class ItemShareUserBinding implements ViewBinding {
    @NonNull
    private final SwipeMenuView rootView;

    /**
     * This is a child ConstraintLayout found by id. Unlike swipe, it is not the root.
     */
    @NonNull
    public final ConstraintLayout clShareUser;

    @NonNull
    public final TextView delete;

    @NonNull
    public final ImageView editNickname;
    @NonNull
    public final ImageView shareUserImg;

    @NonNull
    public final TextView shareUserNickname;

    @NonNull
    public final TextView shareUserPhone;

    /**
     * This is the same object as rootView, obtained by casting the root in bind.
     */
    @NonNull
    public final SwipeMenuView swipe;

    private ItemShareUserBinding(@NonNull SwipeMenuView rootView,
            @NonNull ConstraintLayout clShareUser, @NonNull TextView delete,
            @NonNull ImageView editNickname, @NonNull ImageView shareUserImg,
            @NonNull TextView shareUserNickname, @NonNull TextView shareUserPhone,
            @NonNull SwipeMenuView swipe) {
        this.rootView = rootView;
        this.clShareUser = clShareUser;
        this.delete = delete;
        this.editNickname = editNickname;
        this.shareUserImg = shareUserImg;
        this.shareUserNickname = shareUserNickname;
        this.shareUserPhone = shareUserPhone;
        this.swipe = swipe;
    }

    @Override
    @NonNull
    public SwipeMenuView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is the layout root. If
        // attachToParent is true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.item_share_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShareUserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order is cl_share_user, delete, edit_nickname, share_user_img, share_user_nickname,
        // share_user_phone. If the nickname and phone views are both missing, only
        // share_user_nickname is reported.
        missingId: {
            id = R.id.cl_share_user;
            ConstraintLayout clShareUser = ViewBindings.findChildViewById(rootView, id);
            if (clShareUser == null) {
                break missingId;
            }

            id = R.id.delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.edit_nickname;
            ImageView editNickname = ViewBindings.findChildViewById(rootView, id);
            if (editNickname == null) {
                break missingId;
            }

            id = R.id.share_user_img;
            ImageView shareUserImg = ViewBindings.findChildViewById(rootView, id);
            if (shareUserImg == null) {
                break missingId;
            }

            id = R.id.share_user_nickname;
            TextView shareUserNickname = ViewBindings.findChildViewById(rootView, id);
            if (shareUserNickname == null) {
                break missingId;
            }

            id = R.id.share_user_phone;
            TextView shareUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (shareUserPhone == null) {
                break missingId;
            }

            // This cast runs only after all six lookups succeed. A root that is not a
            // SwipeMenuView then fails with a ClassCastException rather than a missing-view
            // message.
            SwipeMenuView swipe = (SwipeMenuView) rootView;

            return new ItemShareUserBinding((SwipeMenuView) rootView, clShareUser, delete,
                    editNickname, shareUserImg, shareUserNickname, shareUserPhone, swipe);
        }
        // id still holds the value assigned just before the failing lookup, which is why each
        // lookup sets id before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
