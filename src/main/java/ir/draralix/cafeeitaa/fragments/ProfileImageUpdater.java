/*
 * Runnable that loads a bitmap into the profile image view of the HomeFragment held by an
 * OwnerCallback, using Glide with the application context.
 */
package ir.draralix.cafeeitaa.fragments;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.base.Application;
import ir.tapsell.plus.OwnerCallback;

public final class ProfileImageUpdater implements Runnable {
    public final OwnerCallback holder;
    public final Bitmap bitmap;

    public ProfileImageUpdater(OwnerCallback holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // holder.owner must be a HomeFragment, or the cast throws.
        Glide.with(Application.context).load(bitmap).into(((HomeFragment) holder.owner).iv_profile);
    }
}
