// Stand-in, not the real Paper API.
package com.destroystokyo.paper.event.entity;

import org.bukkit.event.Event;

public class ExperienceOrbMergeEvent extends Event {
}
