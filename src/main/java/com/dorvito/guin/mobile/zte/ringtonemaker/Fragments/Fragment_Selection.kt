/*
 * Builds its track list once in onCreateView from DBHelper, in the order its arguments ask for,
 * and keeps it in tracks. show refills the adapter from tracks filtered by the current query, so
 * SearchQuery only stores the text and calls show. A tap starts Activity_Editor with the tapped
 * track's path.
 */
package com.dorvito.guin.mobile.zte.ringtonemaker.Fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorvito.guin.mobile.zte.R
import com.dorvito.guin.mobile.zte.ringtonemaker.Activties.Activity_Editor
import com.dorvito.guin.mobile.zte.ringtonemaker.DataBase.DBHelper
import com.dorvito.guin.mobile.zte.ringtonemaker.Models.Music

/**
 * The device's tracks from [DBHelper]; a tap opens [Activity_Editor] on the track.
 */
class Fragment_Selection : Fragment() {

    companion object {
        private const val ARG_ORDER = "ORDER"

        /** [order]: null keeps the DB's order, true sorts by title A-Z, false Z-A. */
        @JvmStatic
        fun newInstance(order: Boolean?): Fragment_Selection {
            val fragment = Fragment_Selection()
            val args = Bundle()
            // Leaving the key out, rather than storing a value, is how onCreateView tells a null
            // order apart.
            if (order != null) args.putBoolean(ARG_ORDER, order)
            fragment.arguments = args
            return fragment
        }
    }

    private var tracks: List<Music> = emptyList()
    private var query = ""
    private var adapter: TrackAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.fragment_selection, container, false) as ListView
        // requireArguments throws when the fragment has no arguments bundle.
        val args = requireArguments()
        // Case-insensitive by title: apple, Banana, cherry from A to Z, and cherry, Banana, apple
        // reversed.
        val byTitle = compareBy(String.CASE_INSENSITIVE_ORDER, Music::title)
        tracks = DBHelper.getInstance(requireContext()).musicFromDB.let {
            when {
                !args.containsKey(ARG_ORDER) -> it
                args.getBoolean(ARG_ORDER) -> it.sortedWith(byTitle)
                else -> it.sortedWith(byTitle.reversed())
            }
        }
        adapter = TrackAdapter(requireContext())
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            val track = adapter!!.getItem(position)!!
            startActivity(Intent(context, Activity_Editor::class.java).putExtra(Activity_Editor.EXTRA_FILE_PATH, track.musicPath))
        }
        show()
        return list
    }

    /** Shows only the tracks whose title or artist holds [text]; empty or null shows all. */
    fun SearchQuery(text: String?) {
        // Stored trimmed, so " rock " matches like "rock". Before onCreateView, show returns at
        // once because adapter is null, and the stored query applies when the view is built.
        query = text?.trim() ?: ""
        show()
    }

    private fun show() {
        val adapter = adapter ?: return
        adapter.clear()
        // contains ignores case, and an empty query matches every track.
        adapter.addAll(tracks.filter { it.title.contains(query, true) || it.artist.contains(query, true) })
    }

    private class TrackAdapter(context: Context) :
        ArrayAdapter<Music>(context, android.R.layout.simple_list_item_2, android.R.id.text1) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The base row sets text1 from the item's toString; both lines are then overwritten
            // with title and artist.
            val row = super.getView(position, convertView, parent)
            val track = getItem(position)!!
            row.findViewById<TextView>(android.R.id.text1).text = track.title
            row.findViewById<TextView>(android.R.id.text2).text = track.artist
            return row
        }
    }
}
