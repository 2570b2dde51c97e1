// Stand-in for the game engine: a torus of energy sources where the players' beings eat, move and split turn by turn.
package universum.engine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import universum.bi.Being;
import universum.bi.BeingInterface;
import universum.bi.BeingParams;
import universum.bi.Constants;
import universum.bi.Event;
import universum.bi.EventKind;
import universum.bi.Location;
import universum.bi.PointInfo;
import universum.bi.UserGameInfo;
import universum.ui.GameOwner;
import universum.ui.GameResult;
import universum.util.Util;

public class Universe implements BeingInterface {

	private static final int W = Constants.getWidth();
	private static final int H = Constants.getHeight();

	private GameOwner owner;
	private GameInfo gi;
	private Point[] field = new Point[W*H];
	private Map<Being, Body> bodies = new LinkedHashMap<>();
	private List<ScoreData> players = new ArrayList<>();
	private int turn = 0;
	private int lastId = 0;
	private volatile boolean paused = false;
	private volatile boolean over = false;

	public Universe(GameOwner owner, GameInfo gi) {
		this.owner = owner;
		this.gi = gi;
		for(int i=0;i<field.length;i++)
			field[i] = new Point(new Location(i%W, i/W));
		for(int i=0;i<133;i++) {
			float max = i<130 ? 20 : 500;
			Point p = at(new Location(Util.rnd(W), Util.rnd(H)));
			p.rate = i<130 ? 0.03f : 1.2f;
			p.max = max;
			p.energy = Util.rnd((int)max+1);
		}
	}

	public void addBeing(String className, String jar) {
		Being being = create(className);
		being.reinit(new UserGameInfo(gi.gameKind, gi.maxTurns));
		ScoreData player = new ScoreData();
		player.name = being.getOwnerName();
		players.add(player);
		Point p = at(new Location(Util.rnd(W), Util.rnd(H)));
		p.energy = p.max = 100;
		p.rate = 1;
		BeingParams bp = being.getParams();
		born(being, player, p.loc, bp, bp.mass()/2);
	}

	/** Runs the game on a thread of its own, which ends with the game. */
	public void bigbang() {
		new Thread(this::run).start();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void apocalypse() {
		over = true;
	}

	private void run() {
		try {
			while(!over && turn<gi.maxTurns && !bodies.isEmpty()) {
				turn++;
				for(Point p:field)
					p.energy = Math.min(p.max, p.energy+p.rate);
				for(Body b:new ArrayList<>(bodies.values())) {
					act(b, b.being.makeTurn(this));
					b.energy -= 0.001f*b.mass;
					if(b.energy<=0.15f*b.mass) {
						b.being.processEvent(this, new Event(EventKind.BEING_DEAD, null));
						bodies.remove(b.being);
					}
				}
				owner.notifyOnTurnEnd();
				owner.redraw();
				Thread.sleep(gi.turnDelay);
				while(paused && !over)
					Thread.sleep(10);
			}
		} catch(InterruptedException ie) { /* the game ends */ }
		for(Body b:bodies.values()) {
			b.player.score += b.mass;
			b.player.energy += b.energy;
		}
		owner.notifyAboutCompletion(new GameResult(players));
	}

	private void act(Body b, Event e) {
		if(e==null)
			return;
		if(e.kind()==EventKind.ACTION_EAT) {
			Point p = at(b.loc);
			float got = Math.min(Math.min(((Number)e.param()).floatValue(), 0.1f*b.mass), Math.min(p.energy, b.mass-b.energy));
			p.energy -= got;
			b.energy += got;
		}
		else if(e.kind()==EventKind.ACTION_MOVE_TO) {
			Location to = (Location)e.param();
			if(to!=null && distance(b.loc, to)<=b.speed && b.energy>=b.speed*0.01f) {
				b.loc = at(to).loc;
				b.energy -= b.speed*0.01f;
			}
		}
		else if(e.kind()==EventKind.ACTION_BORN && b.energy>=0.8f*b.mass) {
			float half = b.energy/2;
			b.energy -= half+0.2f*b.mass;
			born(create(b.being.getClass().getName()), b.player, b.loc, (BeingParams)e.param(), half);
		}
	}

	private static Being create(String className) {
		try {
			return (Being)Class.forName(className).getDeclaredConstructor().newInstance();
		} catch(ReflectiveOperationException e) {
			throw new IllegalArgumentException(className, e);
		}
	}

	private void born(Being being, ScoreData player, Location loc, BeingParams bp, float energy) {
		bodies.put(being, new Body(being, ++lastId, player, loc, bp, energy));
		being.processEvent(this, new Event(EventKind.BEING_BORN, null));
	}

	private Point at(Location loc) {
		return field[Math.floorMod(loc.getY(), H)*W+Math.floorMod(loc.getX(), W)];
	}

	private static int wrap(int d, int n) {
		d = Math.floorMod(d, n);
		return Math.min(d, n-d);
	}

	@Override
	public float distance(Location a, Location b) {
		return Math.max(wrap(a.getX()-b.getX(), W), wrap(a.getY()-b.getY(), H));
	}

	@Override
	public Integer getId(Being me) {
		return bodies.get(me).id;
	}

	@Override
	public Location getLocation(Being me) {
		return bodies.get(me).loc;
	}

	@Override
	public int getTurnsCount() {
		return turn;
	}

	@Override
	public float getEnergy(Being me) {
		return bodies.get(me).energy;
	}

	@Override
	public Object getOwner(Being me, Integer id) {
		for(Body b:bodies.values())
			if(b.id==id)
				return b.player;
		return null;
	}

	@Override
	public PointInfo getPointInfo(Being me) {
		return at(getLocation(me));
	}

	@Override
	public List<PointInfo> getNeighbourInfo(Being me) {
		List<PointInfo> list = new ArrayList<>();
		for(Location loc:around(getLocation(me), 1))
			list.add(at(loc));
		return list;
	}

	@Override
	public List<Location> getReachableLocations(Being me) {
		return around(getLocation(me), (int)bodies.get(me).speed);
	}

	private List<Location> around(Location c, int r) {
		List<Location> list = new ArrayList<>();
		for(int dy=-r;dy<=r;dy++)
			for(int dx=-r;dx<=r;dx++)
				if(dx!=0 || dy!=0)
					list.add(at(new Location(c.getX()+dx, c.getY()+dy)).loc);
		return list;
	}

	@Override
	public void log(Being me, String s) {
		if(gi.out!=null)
			gi.out.println(bodies.get(me).id+s);
	}

	private static class Body {
		Being being;
		int id;
		ScoreData player;
		Location loc;
		float mass, speed, energy;

		Body(Being being, int id, ScoreData player, Location loc, BeingParams bp, float energy) {
			this.being = being;
			this.id = id;
			this.player = player;
			this.loc = loc;
			this.mass = bp.mass();
			this.speed = bp.speed();
			this.energy = energy;
		}
	}

	private class Point implements PointInfo {
		Location loc;
		float energy, rate, max;

		Point(Location loc) {
			this.loc = loc;
		}

		@Override
		public Location getLocation() {
			return loc;
		}

		@Override
		public float getCount(Being me) {
			return distance(Universe.this.getLocation(me), loc)<=1 ? energy : -1;
		}

		@Override
		public float getGrowthRate(Being me) {
			return rate;
		}

		@Override
		public float getMaxCount(Being me) {
			return max;
		}

		@Override
		public Integer[] getEntities(Being me, Integer[] kinds) {
			List<Integer> ids = new ArrayList<>();
			for(Body b:bodies.values())
				if(b.loc.equals(loc))
					ids.add(b.id);
			return ids.toArray(new Integer[0]);
		}
	}
}
