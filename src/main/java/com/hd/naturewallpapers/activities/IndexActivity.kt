/*
 * Home screen of the app: a toolbar with a navigation drawer, five category cards and an options
 * menu. Each card and its matching drawer entry start the list screen with a folder name. The
 * drawer can also open the privacy page or the store listing, and any other entry shares the app.
 * The only item the options menu handles opens the developer's store page; anything else goes to
 * the default handling.
 */
package com.hd.naturewallpapers.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.hd.naturewallpapers.R
import com.hd.naturewallpapers.utils.openUrl
import com.hd.naturewallpapers.utils.shareApp

class IndexActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_index)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.title = getString(R.string.title_activity_index)
        showFacebookBanner(findViewById(R.id.bannerContainer))
        // Uses the same toolbar that was set as the action bar, so the drawer toggle icon appears
        // there.
        setupDrawer(findViewById(R.id.toolbar))
        listeners()
        navListeners()
    }

    private fun navListeners() {
        findViewById<NavigationView>(R.id.navView).setNavigationItemSelectedListener {
            // The drawer closes before any action runs, including the ones that leave this screen.
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            when (it.itemId) {
                R.id.privacy_policy -> openUrl(
                    this,
                    "https://privacy-policy.example/home"
                )
                // packageName builds the store link for whichever application id is installed.
                R.id.rate -> openUrl(this, "https://play.google.com/store/apps/details?id=" + packageName)
                R.id.nav_amazing -> Intent(this, ImagesListActivity::class.java).also {
                    // These folder strings match the ones the cards below pass, so both paths open
                    // the same list.
                    it.putExtra("folderName", "amazing")
                    startActivity(it)
                }
                R.id.nav_awesome -> Intent(this, ImagesListActivity::class.java).also {
                    it.putExtra("folderName", "awesome")
                    startActivity(it)
                }
                R.id.nav_car -> Intent(this, ImagesListActivity::class.java).also {
                    it.putExtra("folderName", "cars")
                    startActivity(it)
                }
                R.id.nav_motor_bike -> Intent(this, ImagesListActivity::class.java).also {
                    it.putExtra("folderName", "motorBike")
                    startActivity(it)
                }
                R.id.nav_nature -> Intent(this, ImagesListActivity::class.java).also {
                    it.putExtra("folderName", "nature")
                    startActivity(it)
                }
                else -> shareApp(this)
            }
            // Returning false tells NavigationView not to mark the tapped item as selected, so no
            // entry stays highlighted.
            return@setNavigationItemSelectedListener false
        }
    }

    private fun setupDrawer(toolbar: Toolbar) {
        val drawerToggle = ActionBarDrawerToggle(
            this,
            findViewById(R.id.drawer_layout),
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        // Registering the toggle lets it animate the icon as the drawer slides.
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(drawerToggle)
        // Shows the hamburger icon; syncState then matches it to the drawer's current open or
        // closed state.
        drawerToggle.isDrawerIndicatorEnabled = true
        drawerToggle.syncState()
    }

    private fun listeners() {
        // Card ids map one-to-one to folder names; for example, the motorBike card sends
        // "motorBike".
        findViewById<CardView>(R.id.nature).setOnClickListener {
            Intent(this, ImagesListActivity::class.java).also {
                it.putExtra("folderName", "nature")
                startActivity(it)
            }
        }
        findViewById<CardView>(R.id.awesome).setOnClickListener {
            Intent(this, ImagesListActivity::class.java).also {
                it.putExtra("folderName", "awesome")
                startActivity(it)
            }
        }
        findViewById<CardView>(R.id.cars).setOnClickListener {
            Intent(this, ImagesListActivity::class.java).also {
                it.putExtra("folderName", "cars")
                startActivity(it)
            }
        }
        findViewById<CardView>(R.id.motorBike).setOnClickListener {
            Intent(this, ImagesListActivity::class.java).also {
                it.putExtra("folderName", "motorBike")
                startActivity(it)
            }
        }
        findViewById<CardView>(R.id.amazing).setOnClickListener {
            Intent(this, ImagesListActivity::class.java).also {
                it.putExtra("folderName", "amazing")
                startActivity(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.index, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.more_apps -> {
                openUrl(this, "https://play.google.com/store/apps/developer?id=Example+Developer")
                return true
            }
        }
        // Other items are left to the superclass.
        return super.onOptionsItemSelected(item)
    }

}
