/*
 * The chosen range is kept as two frame indices, startFrame and endFrame. The seek bars, time
 * labels, waveform, playback and save all read them. Loading runs on a worker thread that posts
 * progress and its result back through handler. loaded then fills in the bars and waveform and
 * reveals the editor. millis converts frames to milliseconds for the labels and for playback, and
 * save writes the range and hands the new file to RingtoneActions.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Activties

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.SharedPref.Setting
import com.dorvito.guin.mobile.zte.Utils.RingtoneActions
import com.dorvito.guin.mobile.zte.Utils.toast
import com.dorvito.guin.mobile.zte.ads.gads.AdmobInterstitial
import com.dorvito.guin.mobile.zte.cutter.SoundEditor.CheapSoundFile
import com.dorvito.guin.mobile.zte.cutter.Utils.Constants
import com.dorvito.guin.mobile.zte.cutter.Views.WaveformView
import org.jetbrains.anko.alert
import java.io.File
import kotlin.math.hypot

/**
 * Cuts a track: reads it with [CheapSoundFile] off the main thread while options_container shows
 * the progress, reveals editor_container, and saves the chosen range as a ringtone, alarm,
 * notification or music file. Started with the track's path in [EXTRA_FILE_PATH].
 */
class Activity_Editor : AppCompatActivity(), RingtoneActions.RingtoneActionListener {

    companion object {
        /**
         * Key of the string extra holding the track's path, as Fragment_Selection puts it on the
         * intent.
         */
        const val EXTRA_FILE_PATH = "FILE_PATH"
        private const val TAG = "Activity_Editor"
    }

    /** True once the loading mask is hidden and the editor shown. */
    var Maskhidden = false

    private lateinit var path: String
    private lateinit var optionsContainer: LinearLayout
    private lateinit var waveform: WaveformView
    private lateinit var startBar: SeekBar
    private lateinit var endBar: SeekBar
    private lateinit var playButton: Button
    /**
     * Null until loading succeeds; while it is null, millis returns 0, playbackTick stops and save
     * does nothing.
     */
    private var soundFile: CheapSoundFile? = null
    /**
     * The listener below keeps startFrame no later than endFrame; once loading succeeds, endFrame
     * starts at numFrames.
     */
    private var startFrame = 0
    private var endFrame = 0
    /**
     * Non-null exactly while a preview plays; the play button toggles on this.
     */
    private var player: MediaPlayer? = null
    private var admobInterstitial: AdmobInterstitial? = null
    /**
     * Main-looper handler: the loader thread posts progress and its result through it, and
     * playbackTick reschedules itself on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val trackPath = intent.getStringExtra(EXTRA_FILE_PATH)
        if (trackPath == null) {
            // No track yet: let the user choose one in the maker's list
            startActivity(Intent(this, Activity_Main::class.java))
            finish()
            return
        }
        path = trackPath
        setContentView(R.layout.activity_editor)
        optionsContainer = findViewById(R.id.options_container)
        waveform = findViewById(R.id.waveform)
        startBar = findViewById(R.id.start_bar)
        endBar = findViewById(R.id.end_bar)
        playButton = findViewById(R.id.play_button)
        playButton.setOnClickListener { if (player == null) play() else stopPlaying() }
        findViewById<Button>(R.id.save_button).setOnClickListener { save() }
        val barListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // showRange sets progress from code, which reaches this listener with fromUser
                // false. Returning here keeps that from re-entering the range logic.
                if (!fromUser) return
                // Start stays before end: a thumb pushed past the other takes it along
                if (bar === startBar) {
                    startFrame = progress
                    // With endBar.max 500 and endFrame 120, dragging start to 300 gives endFrame
                    // max(120, min(301, 500)) = 301. Dragging start to 500 makes both values 500.
                    endFrame = maxOf(endFrame, minOf(progress + 1, endBar.max))
                } else {
                    // Dragging end to 0 still gives endFrame 1. Dragging end to 40 while
                    // startFrame is 100 pulls startFrame down to min(100, 39) = 39.
                    endFrame = maxOf(progress, 1)
                    startFrame = minOf(startFrame, maxOf(progress - 1, 0))
                }
                showRange()
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        }
        startBar.setOnSeekBarChangeListener(barListener)
        endBar.setOnSeekBarChangeListener(barListener)

        // Only non-subscribers load an interstitial. Otherwise the field stays null and save skips
        // the ad.
        if (!Setting.isSubActivated) {
            val interstitial = AdmobInterstitial(this, this, getString(R.string.admoob_interestial), EditorInterstitialAdListener())
            interstitial.loadAdmobInterstitial(getString(R.string.admoob_interestial))
            admobInterstitial = interstitial
        }

        val progressBar = findViewById<ProgressBar>(R.id.loading_progress)
        // Decoding and height computation run on this plain thread; every UI change goes through
        // handler.
        Thread {
            val file = try {
                // Each progress fraction becomes a 0–100 bar value, so 0.42 gives 42. The lambda
                // returns false once the activity is finishing.
                CheapSoundFile.create(path) { fraction ->
                    handler.post { progressBar.progress = (fraction * 100).toInt() }
                    !isFinishing
                }?.also {
                    // The cache GenerateWaveFormCache builds spares computing the heights again
                    if (!it.LoadCache(path)) {
                        it.computeDoublesForAllZoomLevels()
                        it.SaveCache(path)
                    }
                }
            } catch (e: Exception) {
                // Any exception while loading ends as a null file, which loaded turns into the
                // error dialog.
                Log.e(TAG, getString(R.string.e_error_loading) + e)
                null
            }
            // Skipped once the activity is finishing, so a closing activity gets no dialog and no
            // view updates.
            handler.post { if (!isFinishing) loaded(file) }
        }.start()
    }

    private fun loaded(file: CheapSoundFile?) {
        if (file == null) {
            alert(getString(R.string.editor_error_message), getString(R.string.editor_error_title)) {
                positiveButton(android.R.string.ok, EditorFinishCallback(this@Activity_Editor))
            }.show()
            return
        }
        soundFile = file
        // The range starts as the whole track, frames 0 to numFrames, and both bars reach
        // numFrames.
        endFrame = file.numFrames
        startBar.max = file.numFrames
        endBar.max = file.numFrames
        waveform.setHeights(file.heights, file.numFrames)
        showRange()
        // A view posts run once it is attached and laid out: the reveal needs both
        val editorContainer = findViewById<LinearLayout>(R.id.editor_container)
        editorContainer.post { reveal(editorContainer) }
    }

    private fun reveal(editorContainer: LinearLayout) {
        // The circle is centred on the container, and its end radius is the half diagonal. A 600
        // by 800 container gives hypot(300, 400) = 500, just reaching the corners.
        val cx = editorContainer.width / 2
        val cy = editorContainer.height / 2
        val radius = hypot(cx.toDouble(), cy.toDouble()).toFloat()
        // Lollipop and later use the platform reveal. Earlier versions use the io.codetail
        // library's reveal, with its own listener type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editorContainer.visibility = View.VISIBLE
            val animator = android.view.ViewAnimationUtils.createCircularReveal(editorContainer, cx, cy, 0f, radius)
            animator.addListener(EditorAnimatorListenerAdapter(optionsContainer, this))
            animator.duration = 500
            animator.start()
        } else {
            val animator = io.codetail.animation.ViewAnimationUtils.createCircularReveal(editorContainer, cx, cy, 0f, radius)
            animator.addListener(EditorSupportAnimatorListener(optionsContainer, this))
            animator.setDuration(500)
            animator.start()
        }
    }

    private fun millis(frame: Int): Int {
        val file = soundFile ?: return 0
        // A frame holds samplesPerFrame samples, played at sampleRate per second. Frame 100 with
        // 1152 samples per frame at 44100 Hz gives 115200000 / 44100 = 2612 ms. The Long product
        // keeps large frame counts from overflowing Int before the division.
        return (frame.toLong() * file.samplesPerFrame * 1000 / file.sampleRate).toInt()
    }

    private fun showRange() {
        // Pushes the range to both bars, to both labels and to the waveform. The labels get
        // seconds as a Double, so 2612 ms becomes 2.612.
        startBar.progress = startFrame
        endBar.progress = endFrame
        findViewById<TextView>(R.id.start_time).text = getString(R.string.editor_start_time, millis(startFrame) / 1000.0)
        findViewById<TextView>(R.id.end_time).text = getString(R.string.editor_end_time, millis(endFrame) / 1000.0)
        waveform.setRange(startFrame, endFrame)
    }

    /**
     * Runs every 50 ms on handler while playing and moves the waveform's playback mark. It stops
     * playback once the player has stopped or passed the end of the range.
     */
    private val playbackTick = object : Runnable {
        override fun run() {
            val mp = player ?: return
            val file = soundFile ?: return
            if (!mp.isPlaying || mp.currentPosition >= millis(endFrame)) {
                stopPlaying()
                return
            }
            // Inverse of millis: 2612 ms gives 2612 × 44100 / 1152 / 1000 = 99 after integer
            // division.
            waveform.setPlayback((mp.currentPosition.toLong() * file.sampleRate / file.samplesPerFrame / 1000).toInt())
            handler.postDelayed(this, 50)
        }
    }

    /** Plays the chosen range, from its start until its end. */
    private fun play() {
        // Each play makes a fresh player. On any failure it is released and player stays null, so
        // the button keeps showing play.
        val mp = MediaPlayer()
        try {
            mp.setDataSource(path)
            mp.prepare()
            // Playback begins at the range start; playbackTick ends it at endFrame.
            mp.seekTo(millis(startFrame))
            mp.start()
        } catch (e: Exception) {
            Log.e(TAG, "Can't play $path: $e")
            mp.release()
            return
        }
        player = mp
        playButton.setText(R.string.editor_pause)
        handler.post(playbackTick)
    }

    private fun stopPlaying() {
        // Removing the tick first means no pending run fires after the player is released.
        handler.removeCallbacks(playbackTick)
        player?.release()
        player = null
        playButton.setText(R.string.editor_play)
        waveform.setPlayback(-1)
    }

    /** Writes the range to Constants.simpleDownloadPath and sets it as the chosen type's sound. */
    private fun save() {
        // Does nothing until a file has loaded.
        val file = soundFile ?: return
        val source = File(path)
        // A blank name falls back to the source's name, and the source's extension is kept. So
        // song.mp3 with no name entered is saved as song.mp3 in the download dir.
        val name = findViewById<EditText>(R.id.ringtone_name).text.toString().trim().ifEmpty { source.nameWithoutExtension }
        val dir = File(Constants.simpleDownloadPath)
        dir.mkdirs()
        val out = File(dir, name + "." + source.extension)
        try {
            // Writes endFrame - startFrame frames, beginning at startFrame.
            file.WriteFile(out, startFrame, endFrame - startFrame)
        } catch (e: Exception) {
            Log.e(TAG, "Can't write $out: $e")
            toast(getString(R.string.e_error_loading))
            return
        }
        // Any checked id other than alarm, notification or music falls to ringtone, including -1
        // when nothing is checked. Music only saves the file and shows a toast.
        val action = when (findViewById<RadioGroup>(R.id.music_type).checkedRadioButtonId) {
            R.id.type_alarm -> Constants.ringtoneAction_Alarm
            R.id.type_notification -> Constants.ringtoneAction_Notification
            R.id.type_music -> null
            else -> Constants.ringtoneAction_Ringtone
        }
        if (action != null) RingtoneActions(this, this).setFileAsRingtone(out.path, action)
        else toast(getString(R.string.editor_saved, out.path))
        // The interstitial is shown after a save only if it has loaded; nothing here loads another
        // one.
        admobInterstitial?.let { if (it.isAdLoaded) it.showAdmobInterstitial() }
    }

    /**
     * RingtoneActions calls back here, and the toast is the same whatever actionName is.
     */
    override fun onRingtoneActionDone(actionName: String) {
        toast(getString(R.string.editor_set_default))
    }

    override fun onDestroy() {
        // Releases a playing preview and stops its tick before the activity goes away.
        if (player != null) stopPlaying()
        super.onDestroy()
    }
}
