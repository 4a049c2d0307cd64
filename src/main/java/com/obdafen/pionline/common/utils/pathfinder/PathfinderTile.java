package com.obdafen.pionline.common.utils.pathfinder;

import game_data.position.ServerPosition;

/**
 * A tile that stored in the search queue for the path finder. This
 * includes information about the current score and the parent of the
 * current node on the path to this node.
 *
 */
public class PathfinderTile {
	/**
	 * The position of the tile on map
	 */
	private final ServerPosition position;
	/**
	 * The tile implementation
	 */
	private final Tile tile;
	/**
	 * The cost up to the current node
	 */
	private float movementCost;
	/**
	 * The parent tile of the current tile
	 */
	private PathfinderTile parent;
	/**
	 * The heuristic cost of reaching the target from this tile
	 */
	private final float heuristic;

	/**
	 * Create an new tile based on a location on the map
	 *
	 * @param tile
	 *            The tile
	 * @param position
	 *            The position
	 * @param heuristic
	 *            The heuristic cost to the target
	 * @param parent
	 *            The parent tile, or null for the start tile
	 */
	public PathfinderTile(Tile tile, ServerPosition position, float heuristic, PathfinderTile parent) {
		this.position = position;
		this.tile=tile;
		// A null tile costs 0, so the tile can still be scored.
		float tile_cost= tile==null ? 0 : tile.getCost();
		if (parent != null) {
			// The cost is summed once at construction and later changes to the parent's cost are
			// not reflected. For example, a parent at 3 plus a tile cost of 1 gives 4.
			movementCost = parent.getMovementCost() + tile_cost;
		} else {
			movementCost = tile_cost;
		}
		// Fixed for the target that was set when this tile was created.
		this.heuristic = heuristic;
		this.parent = parent;
	}

	/**
	 * Gets the movement cost up to this tile.
	 *
	 * @return The movement cost
	 */
	public float getMovementCost() {
		return movementCost;
	}

	/**
	 * Gets the parent of this tile.
	 *
	 * @return The parent tile, or null if there is none
	 */
	public PathfinderTile getParent() {
		return parent;
	}

	/**
	 * Gets the position of this tile on the map.
	 *
	 * @return The position
	 */
	public ServerPosition getPosition() {
		return position;
	}

	/**
	 * Gets the current score for this tile, i.e. the movement cost + heuristic cost
	 *
	 * @return The score assoicated with this tile
	 */
	public float getScore() {
		// For example, a movement cost of 4 and a heuristic of 2.5 give a score of 6.5. Lower
		// scores are expanded first.
		return heuristic + movementCost;
	}

	public Tile getTile() {
		return tile;
	}

	/**
	 * Set the parent of this tile, also updates the movementCost.
	 *
	 * @param parent
	 *            The parent tile which lead us to this one
	 */
	public void setParent(PathfinderTile parent) {
		if (this.parent != null) {
			this.movementCost -= this.parent.getMovementCost();
		}
		this.parent = parent;
		this.movementCost += parent.getMovementCost();
	}

}
