/*
 * Plays a five-step sequence of SVGA animations in one SVGAImageView. Call init first, which
 * creates the parser and the playback callback, then start with at least five paths; start shows
 * step 0 and parses steps 1 to 4 into cache fields, using a remote file for any missing local
 * file. When step 0 or step 3 finishes or repeats, the callback plays the next step; other steps
 * advance only when playIndex is called from outside. currentIndex links these parts: playIndex
 * sets it, the callback reads it, and late parse results compare against it.
 */
package com.dorlatra.banliao.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.dorlatra.banliao.voicelive.model.VoiceLiveState;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class SvgaSequencePlayer {

    /**
     * Set by start; steps 0 to 4 read entries 0 to 4, so a shorter list throws
     * IndexOutOfBoundsException, which no catch here handles.
     */
    private ArrayList<String> animationPaths;

    private SVGAImageView imageView;
    private SVGAParser parser;

    /**
     * The step last requested by playIndex; it starts at 0 and loadFirst never changes it, so when
     * the first step finishes the callback plays step 1.
     */
    private int currentIndex = 0;

    // Parsed animations cached per step of the sequence (indices 0 to 4).
    private SVGAVideoEntity firstItem;
    private SVGAVideoEntity secondItem;
    private SVGAVideoEntity thirdItem;

    private SVGAVideoEntity fourthItem;
    private SVGAVideoEntity fifthItem;

    /**
     * Used by step 4 and filled from two sources: loadFifth puts the VoiceLiveState avatar under
     * key "boy", and a cached playIndex(4) puts avatarUrl under "girl"; whichever runs first
     * creates it.
     */
    private SVGADynamicEntity dynamicItem;
    /**
     * Set by setAvatarUrl and read only when step 4 plays from the cache.
     */
    private String avatarUrl;
    private Activity activity;

    public SvgaSequencePlayer(Activity activity, SVGAImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * Must run before start or playIndex, since both use parser; the callback set here drives the
     * automatic steps.
     */
    public void init() {
        parser = new SVGAParser(activity);
        imageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Only steps 0 and 3 lead on automatically, 0 to 1 and 3 to 4; steps 1, 2 and 4
                // stay put until playIndex is called.
                if (currentIndex == 0) {
                    playIndex(1);
                } else  if (currentIndex == 3) {
                    playIndex( 4);
                }
            }

            @Override
            public void onRepeat() {
                // Same transitions as onFinished(), so either callback moves the sequence on.
                if (currentIndex == 0) {
                    playIndex(1);
                } else  if (currentIndex == 3) {
                    playIndex( 4);
                }
            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    /**
     * Keeps a reference to the caller's list, so hideWhenEmpty sees later changes the caller makes
     * to it.
     */
    public void start(ArrayList<String> animationPaths) {
        this.animationPaths = animationPaths;
        Log.e("startAnimator",new Gson().toJson(animationPaths));
        loadFirst();
    }

    /**
     * Hides the view only while it is animating and the path list is empty; start must have run,
     * as the list is read here.
     */
    public void hideWhenEmpty() {

        if (imageView.isAnimating() && animationPaths.size() == 0) {
            imageView.stopAnimation();
            imageView.setVisibility(View.GONE);
        }
    }

    public void playIndex(int index) {
        // Stops the running step before the new one is chosen.
        if (imageView.isAnimating()) {
            imageView.stopAnimation();
        }

        // Set before parsing; the callback stores the result in the requested step's slot. If
        // another playIndex call changes it first, the result is cached but not shown.
        currentIndex =index;
        final int requestedIndex = index;
        // Made visible before the entity is ready, so a hidden view reappears even when parsing
        // fails.
        imageView.setVisibility(View.VISIBLE);

        SVGAVideoEntity item = null;

        // Picks the cached entity for the step; any index outside 0 to 4 matches no case, stays
        // uncached and is parsed from its path on every call.
        switch (currentIndex) {
            case 0:
                item = firstItem;
                break;
            case 1:
                item = secondItem;
                break;
            case 2:
                item = thirdItem;
                break;
            case 3:
                item = fourthItem;
                break;
            case 4:
                item = fifthItem;
                break;
        }

        // A cache miss parses the local path directly, with no existence check and no remote
        // fallback; a missing file is only printed, leaving the view visible but unchanged.
        if (item == null) {
            try {
                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(animationPaths.get(currentIndex)));
                parser.parse(inputStream, animationPaths.get(currentIndex), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        if (currentIndex == requestedIndex) {
                            imageView.setVisibility(View.VISIBLE);
                            // Set as a plain video item, so a step 4 parsed on this path shows no
                            // dynamicItem images; only the cached branch below adds them.
                            imageView.setVideoItem(videoItem);
                            imageView.stepToFrame(0, true);
                        }

                        // Uses the index that was requested, not currentIndex as it is when
                        // parsing finishes.
                        switch (requestedIndex) {
                            case 0:
                                firstItem = videoItem;
                                break;
                            case 1:
                                secondItem = videoItem;
                                break;
                            case 2:
                                thirdItem = videoItem;
                                break;
                            case 3:
                                fourthItem = videoItem;
                                break;
                            case 4:

                                fifthItem =videoItem;
                                break;
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Step 4 is drawn through an SVGADrawable that pairs the entity with dynamicItem so
            // the avatar images can appear; the other steps need only the entity.
            if (currentIndex == 4) {

                if (dynamicItem == null) {
                    dynamicItem = new SVGADynamicEntity();
                }

                // The avatar is fetched only while the activity is alive; the bitmap arrives
                // asynchronously, after the drawable below has been built and started.
                if ( !AppUtils.isActivityDestroyed(activity)) {
                    com.bumptech.glide.Glide.with(activity)
                            .asBitmap()
                            .load(avatarUrl)
                            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady( @NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    Log.e("===头像==",avatarUrl);
                                    // The "girl" key must match an image key inside the step 4
                                    // animation for the bitmap to be drawn.
                                    dynamicItem.setDynamicImage(resource, "girl");
                                }
                            });
                }


                SVGADrawable drawable = new SVGADrawable(item, dynamicItem);
                imageView.setImageDrawable(drawable);
                imageView.startAnimation();
            } else {
                // stepToFrame(0, true) rewinds to the first frame and starts playing.
                imageView.setVideoItem(item);
                imageView.stepToFrame(0, true);
            }
        }
    }

    /**
     * Shows step 0 at once and requests parsing of steps 1 to 4; step 0's result is not stored in
     * firstItem, so a later playIndex(0) parses path 0 again.
     */
    private void loadFirst() {
        Log.e("oneStart","0");
        try {
            // FileUtils.fileExists chooses between local and remote; only the local branch opens a
            // stream, so only it can throw FileNotFoundException.
            if (FileUtils.fileExists(animationPaths.get(0))) {
                Log.e("oneStart","0s");
                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(animationPaths.get(0)));
                Log.e("oneStart","04");
                parser.parse(inputStream, animationPaths.get(0), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        Log.e("oneStart","1");
                        // Shown without the currentIndex check used in playIndex, so if playIndex
                        // has already moved on, this result still replaces what is on screen.
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setVideoItem(videoItem);
                        imageView.stepToFrame(0, true);
                    }

                    @Override
                    public void onError() {
                        Log.e("oneStart","2");
                    }
                }, true);
            } else {
                // With no local file, a remote file is parsed and shown in place of path 0.
                parser.parse(new URL("http://files.example/svga/final.svga"), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setVideoItem(videoItem);
                        imageView.stepToFrame(0, true);

                        Log.e("oneStart","3");
                    }

                    @Override
                    public void onError() {
                        Log.e("oneStart","4");
                    }
                });
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("oneStart","5");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e("oneStart","6");
        }

        // Called after step 0's parse request returns; each loader catches its own file and URL
        // errors, so a failure in one does not stop the rest.
        loadSecond();
        loadThird();
        loadFourth();
        loadFifth();
    }

    /**
     * Fills secondItem for the callback's move from step 0 to 1; steps 1 to 3 fall back to the
     * same remote file when their local file is missing.
     */
    private void loadSecond() {
        try {
            if (FileUtils.fileExists(animationPaths.get(1))) {

                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(animationPaths.get(1)));
                parser.parse(inputStream, animationPaths.get(1), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        secondItem = videoItem;
                    }

                    @Override
                    public void onError() {

                    }
                }, true);
            } else {
                parser.parse(new URL("http://files.example/svga/final_end.svga"), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        secondItem = videoItem;
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills thirdItem; step 2 is reached only through an outside playIndex(2).
     */
    private void loadThird() {
        try {
            if (FileUtils.fileExists(animationPaths.get(2))) {

                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(animationPaths.get(2)));
                parser.parse(inputStream, animationPaths.get(2), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        thirdItem =videoItem;
                    }

                    @Override
                    public void onError() {

                    }
                }, true);
            } else {

                parser.parse(new URL("http://files.example/svga/final_end.svga"), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        thirdItem =videoItem;
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills fourthItem, the cache for step 3, whose end leads to step 4 through the callback.
     */
    private void loadFourth() {
        try {
            if (FileUtils.fileExists(animationPaths.get(3))) {

                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(animationPaths.get(3)));
                parser.parse(inputStream, animationPaths.get(3), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        fourthItem = videoItem;
                    }

                    @Override
                    public void onError() {

                    }
                }, true);
            } else {
                parser.parse(new URL("http://files.example/svga/final_end.svga"), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        fourthItem = videoItem;
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills fifthItem and also loads the VoiceLiveState avatar into dynamicItem under key "boy";
     * the local and remote branches do the same work once an entity is parsed.
     */
    private void loadFifth() {
        try {
            if (FileUtils.fileExists(animationPaths.get(4))) {

                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(animationPaths.get(4)));
                parser.parse(inputStream, animationPaths.get(4), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        if (dynamicItem == null) {
                            dynamicItem = new SVGADynamicEntity();
                        }

                        // If the activity is already destroyed, neither the avatar nor fifthItem
                        // is stored, so a later playIndex(4) parses path 4 itself and plays
                        // without avatar images.
                        if (!AppUtils.isActivityDestroyed(activity)) {
                            com.bumptech.glide.Glide.with(activity)
                                    .asBitmap()
                                    .load(VoiceLiveState.avatar)
                                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady( @NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                            dynamicItem.setDynamicImage(resource, "boy");
                                        }
                                    });

                            fifthItem = videoItem;
                        }
                    }

                    @Override
                    public void onError() {

                    }
                }, true);
            } else {
                parser.parse(new URL("http://files.example/svga/matchSucceed.svga"), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoItem) {

                        if (dynamicItem == null) {
                            dynamicItem = new SVGADynamicEntity();
                        }

                        if (!AppUtils.isActivityDestroyed(activity)) {
                            com.bumptech.glide.Glide.with(activity)
                                    .asBitmap()
                                    .load(VoiceLiveState.avatar)
                                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady( @NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                            dynamicItem.setDynamicImage(resource, "boy");
                                        }
                                    });

                            fifthItem = videoItem;
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same check and effect as hideWhenEmpty.
     */
    public void hideIfEmpty() {
        if (imageView.isAnimating() && animationPaths.size() == 0) {
            imageView.stopAnimation();
            imageView.setVisibility(View.GONE);
        }
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Stops playback only; the callback and caches stay, so playIndex can resume the sequence.
     */
    public void stop() {
        imageView.stopAnimation();
    }

    /**
     * Drops the callback and the cached animations; the player is not used after this.
     */
    public void release() {
        // Removing the callback first means no finish or repeat event can start another step while
        // the caches are cleared.
        imageView.setCallback(null);
        firstItem = null;
        secondItem = null;
        thirdItem = null;
        fourthItem = null;
        fifthItem = null;
    }
}
