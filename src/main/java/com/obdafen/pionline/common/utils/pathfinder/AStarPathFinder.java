package com.obdafen.pionline.common.utils.pathfinder;

import com.obdafen.pionline.common.packets.utility.Path;

import game_data.position.ServerPosition;

import java.util.ArrayList;
import java.util.List;

public class AStarPathFinder {
	/** The heuristic used to determine the search order of the map */
	private final AStarHeuristic heuristic;
	/** The map being searched */
	private final PathfinderMap map;
	/** The maximum distance from the source we're willing to search */
	private int searchRange;
	
	/**
	 * Only tiles strictly closer to the source than searchRange are expanded. The heuristic's
	 * target is instance state, so concurrent findPath calls on one finder interfere.
	 */
	public AStarPathFinder(int searchRange, PathfinderMap map) {
		this.searchRange = searchRange;
		this.map = map;
		heuristic = new AStarHeuristic();
	}

	// Offsets the position of a stairs tile to where the step leads; other tiles keep their position
	private ServerPosition correctPositions(PathfinderTile current){
		// These defaults remain in any case that does not reassign them; for example,
		// STAIRS_DOWN_RIGHT yields (+2, -2, -1).
		int x = 2;
		int y = -2;
		int z = 1;
		switch (current.getTile().getTileType()) {
		case STAIRS_DOWN:
			x = 0;
			y = -3;
			z = -1;
			break;
		case STAIRS_UP:
			x = 0;
			y = 3;
			break;
		// No break here: execution falls into STAIRS_UP_RIGHT, giving (-2, +2, +1).
		case STAIRS_UP_LEFT:
			x = -2;
		case STAIRS_UP_RIGHT:
			y = 2;
			break;
		case STAIRS_DOWN_RIGHT:
			z = -1;
			break;
		case STAIRS_DOWN_LEFT:
			x = -2;
			z = -1;
			break;
		default:
			x = 0;
			y = 0;
			z = 0;
			break;
		}
		return new ServerPosition(current.getPosition().getX() + x, current.getPosition().getY() + y, current.getPosition().getZ() + z);
	}
	
	/**
	 * Get the locations adjacent to a given location in the map which should be searched
	 * as the next step in the path.
	 *
	 * @param current
	 *            The current location being searched from
	 * @param source
	 *            The position we started from
	 * @param target
	 *            The position we're searching for
	 * @return The adjacent pathfinder tiles that may be searched
	 */
	private List<PathfinderTile> getAdjacentTiles(PathfinderTile current, ServerPosition source,
			ServerPosition target) {
		// Only the four orthogonal neighbours on the same z are considered. The target is admitted
		// even when not walkable, so a path can end on it.
		List<PathfinderTile> adjacentTiles = new ArrayList<>();

		ServerPosition left = new ServerPosition(current.getPosition().getX() - 1, current.getPosition().getY(),
				current.getPosition().getZ());
		ServerPosition right = new ServerPosition(current.getPosition().getX() + 1, current.getPosition().getY(),
				current.getPosition().getZ());
		ServerPosition top = new ServerPosition(current.getPosition().getX(), current.getPosition().getY() - 1,
				current.getPosition().getZ());
		ServerPosition bottom = new ServerPosition(current.getPosition().getX(), current.getPosition().getY() + 1,
				current.getPosition().getZ());


		if ((isWalkable(left) || left.equals(target)) && left.distance(source, true) < searchRange) {
			adjacentTiles.add(getTile(current, left));
		}
		if ((isWalkable(right) || right.equals(target)) && right.distance(source, true) < searchRange) {
			adjacentTiles.add(getTile(current, right));
		}
		if ((isWalkable(top) || top.equals(target)) && top.distance(source, true) < searchRange) {
			adjacentTiles.add(getTile(current, top));
		}
		if ((isWalkable(bottom) || bottom.equals(target)) && bottom.distance(source, true) < searchRange) {
			adjacentTiles.add(getTile(current, bottom));
		}
		return adjacentTiles;
	}

	/**
	 * Get the pathfinder tile for a specifice location
	 *
	 * @param parent
	 *            The parent pathfinder tile
	 * @param pos
	 *            The current position
	 * @return The pathfinder node for the location
	 */
	private PathfinderTile getTile(PathfinderTile parent, ServerPosition pos) {
		// Scores against the current heuristic target, so setTargetPosition must run before any
		// tile is built.
		Tile tile=map.getTile(pos, true);
		return new PathfinderTile(tile, pos, heuristic.getCost(pos), parent);
	}

	/**
	 * Find the pathfinder tile with the lowest current score
	 *
	 * @param openList
	 *            The list we're working from, everything adjacent to the already completed path
	 * @return The pathfinder tile with the lowest score
	 */
	private PathfinderTile getTileWithLowestScore(List<PathfinderTile> openList) {
		// On ties the earliest tile in the list wins. Returns null for an empty list, which
		// findPath never passes.
		PathfinderTile tile = null;
		for (PathfinderTile tmp : openList) {
			if (tile == null) {
				tile = tmp;
			} else {
				if (tmp.getScore() < tile.getScore()) {
					tile = tmp;
				}
			}
		}
		return tile;
	}

	/**
	 * Find a tile in the given list that has the same position as the given tile.
	 *
	 * @param openList
	 *            The list to search
	 * @param tile
	 *            The tile whose position is looked for
	 * @return The pathfinder node found or null if none can be found
	 */
	private PathfinderTile getTileWithSamePosition(List<PathfinderTile> openList, PathfinderTile tile) {
		// Linear scan, so each expansion costs time proportional to the list sizes.
		for (PathfinderTile tmp : openList) {
			if (tmp.getPosition().equals(tile.getPosition())) {
				return tmp;
			}
		}
		return null;
	}

	/**
	 * Check if a given location in the map is walkable.
	 *
	 * @param position
	 *            The position to check
	 * @return True if the location is walkable
	 */
	private boolean isWalkable(ServerPosition position) {
		// A position with no tile counts as not walkable.
		Tile target=map.getTile(position, false);
		return target!=null && target.isWalkable();
	}

	/**
	 * Reconstruct the path based on the parent links in the pathfinder tiles
	 *
	 * @param end
	 *            End node
	 * @return The path that was calculated
	 */
	private Path reconstructPath(PathfinderTile end) {
		Path path = new Path();
		// When the end tile is stairs, its z changes and the landing position becomes the final
		// step. Other tiles get a zero offset, so nothing is added. Because the path is empty
		// here, later prepends keep this step last.
		ServerPosition correctedPos=correctPositions(end);
		if(correctedPos.getZ()!=end.getPosition().getZ()) path.prependStep(correctedPos);		
		PathfinderTile tmp = end;
		while (true) {
			// The source position is included as the first step.
			path.prependStep(tmp.getPosition());
			if (tmp.getParent() == null)
				break;
			tmp = tmp.getParent();
		}
		return path;
	}

	/**
	 * Find a path from the source position to the target position avoiding blockages.
	 *
	 * @param source
	 *            The source position
	 * @param target
	 *            The target position
	 * @return The path found from start to end, or null if no path can be found.
	 */
	public Path findPath(ServerPosition source, ServerPosition target) {
		List<PathfinderTile> openList = new ArrayList<>();
		List<PathfinderTile> closedList = new ArrayList<>();

		// Must come before the first getTile call, which scores tiles against this target.
		heuristic.setTargetPosition(target);
		openList.add(getTile(null, source));

		Tile target_tile=map.getTile(target, true);
		// A wall target fails at once. A missing target tile does not abort the search.
		if(target_tile!=null && target_tile.getTileType()==TileType.WALL) return null;
		while (!openList.isEmpty()) {
			// pull out the node with the lowest score in our open list, this is determined to
			// be the most likely to be the next step based on our heuristic
			PathfinderTile current = getTileWithLowestScore(openList);
			// The goal is tested when a tile is pulled from the open list, not when it is
			// generated.
			if (current.getPosition().equals(target))
				return reconstructPath(current);

			// Positions in the closed list are never expanded again.
			closedList.add(current);
			openList.remove(current);
			List<PathfinderTile> adjacentTiles=getAdjacentTiles(current, source, target);
			for (PathfinderTile adjacentTile : adjacentTiles){
				// Check if this location is already in the closed list. If it
				// it then ignore to further processing.
				if (getTileWithSamePosition(closedList, adjacentTile)!=null) continue;
				PathfinderTile tmpTile=getTileWithSamePosition(openList, adjacentTile);
				// Check if this location is already in the open list.
				if (tmpTile!=null) {
					if (adjacentTile.getScore() < tmpTile.getScore()) openList.remove(tmpTile); else continue;
				}
				openList.add(adjacentTile);
			}
		}

		// Reached when every tile within range has been explored without meeting the target.
		return null;
	}
	/**
	 * Set the max search range
	 *
	 * @param search
	 *            The max search range
	 */
	public void setSearchRange(int search) {
		this.searchRange = search;
	}
}
