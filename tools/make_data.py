#!/usr/bin/env python3
"""Writes the game data tables under src/main/assets (Python 3, standard library only).

Run from anywhere:  python3 tools/make_data.py

Every table keeps the .ds convention of the existing readers: a 12-byte header
(int32 unused = 0, int32 record size, int32 record count) and then fixed-size little-endian
records. Strings are UTF-16LE in a fixed 66-byte field (33 units, zero padded).

Tables read by the existing classes (their layout is fixed by the reader):
  attendance.ds          20 B  int32 day, int32 itemId, int32 count, 8 unused        (Popup_Attend)
  achievement_total.ds   18 B  int32 no, int16 type, int32 demand, int32 item, int32 num
  achievement_daily.ds   18 B  same                                              (Popup_Achievement)
  passiveskill.ds        28 B  int16 key, int16 tab, int32 researchId, int16 level, int16 openLv,
                               int32 value, int32 needResearchId, int16 needLv, int32 gold,
                               int16 gem                                          (UI_Research)
  stagedrop.ds           46 B  int16 key, int32 world, int32 stage, int32 no, 4 x {int32 group,
                               int32 unused}; 140 records, one per story stage   (StageDropDate)
  droptype.ds             9 B  int8 group, int32 itemId, int32 unused             (StageDropDate)
  eventopen.ds          226 B  int32 key, int32 type, int32 weekday 1..7, 66 name, 66 start
                               "HH:MM", 66 end "HH:MM", int32 plays, int32 normal/hard/hell
                               stage numbers                                      (DungeonInfo)
  world.ds                3 B  int8 world, int16 stars needed                     (UIWorldSelect)
  data/map/mapd_T_I.ptd        map of theme T, map index I (Game_Map.MapLoad), with auto play's
                               tiles (see ai()); index 0 is the intro tutorial's stage -1
                               (16x10, with nwave_0_0.ds)
  data/map/{n,t,e}wave_W_I.ds  waves of world W, map index I (Game_Map.MapLoad, WaveData)

Tables read by Define's loaders (layouts chosen here, read by Define.java):
  text_en.ds      record size 0 = variable: per entry uint16 nameLen, name UTF-16LE,
                  uint16 textLen, text UTF-16LE; entry i is text index i.
                  Built from tools/text_en.tsv (index<TAB>name<TAB>text, a backslash-n in the
                  text is a line break).
  tower.ds        one record per tower level (see TOWER_FMT); a tower has as many levels as rows
  itemtype.ds     int16 itemId, int8 type, int32 effect, effect2, effect3, link
  itemindex.ds    int8 type, int16 first id of the type's block (the modulus of ItemInfo.GetIndex)
  stage.ds        see STAGE_FMT; the first field is the row in the StageData arrays
  unit.ds         see UNIT_FMT (creeps; unitId is the index the waves use)
  creepspecial.ds int8 special code, int32 value1..4
  skill.ds        int8 skill, int8 level, int8 payType, int8 specialType, int32 value1, value2,
                  pay, range, coolTime, useableTime; row skill*10+level-1 of TGame.g_GameSkillData
  userlevel.ds    int16 level, int32 total exp to leave the level (0 = last), int16 dmg%, gold%
  openlevel.ds    int16 level, int8 content, int16 index (-1 = whole content)
  towerexp.ds     int8 rarity, int8 level, int32 expNext, expCombine, payCombine, int16 paySale
  evolve.ds       int8 baseRarity, int16 materialRarity, int16 materialItem, int8 materialNum,
                  int32 pay; row = rarity
  shop.ds         int16 shopIndex, int8 buyType (0 gold, 1 gems, 2 money), int32 itemId,
                  float pay, int32 num, int32 extraNum, int32 bonusItem, 66 store product id
  config.ds       one record, see config() (GameConfig fields and the pot values)
  rankreward.ds   int16 flat index (1-based), int8 set (0 PvP, 1..3 trial floor 1..3), int8 type,
                  int32 min, max, itemType, itemNum, itemType2, itemNum2
"""
import os
import struct

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
TEXT_TSV = os.path.join(ROOT, 'tools', 'text_en.tsv')


def ds(name, fmt, rows):
	size = struct.calcsize(fmt)
	data = struct.pack('<3i', 0, size, len(rows)) + b''.join(struct.pack(fmt, *r) for r in rows)
	out(name, data)


def out(name, data):
	path = os.path.join(ASSETS, name)
	os.makedirs(os.path.dirname(path), exist_ok=True)
	with open(path, 'wb') as f:
		f.write(data)


def wstr(s):
	b = s.encode('utf-16-le')[:64]
	return b + b'\0' * (66 - len(b))


# ---------------------------------------------------------------- text
def text():
	if not os.path.exists(TEXT_TSV):
		print('make_data: tools/text_en.tsv is missing, text_en.ds not written')
		return
	entries = []
	with open(TEXT_TSV, encoding='utf-8') as f:
		for n, line in enumerate(f):
			idx, name, txt = line.rstrip('\n').split('\t', 2)
			assert int(idx) == n, 'text_en.tsv: line %d holds index %s' % (n + 1, idx)
			entries.append((name, txt.replace('\\n', '\n')))
	data = struct.pack('<3i', 0, 0, len(entries))
	for name, txt in entries:
		for s in (name, txt):
			b = s.encode('utf-16-le')
			data += struct.pack('<H', len(b) // 2) + b
	out('text_en.ds', data)


# ---------------------------------------------------------------- items
# Item ids: block id/100 selects the icon action (WidgetItem). Resources 1..3 (gem, gold, sun),
# boosts 100..107, skills 300..314, premium buffs 500..503, scroll 700, evolve stones 800..802,
# towers 1000 + tower index.
ITEM_BASE = {0: 100, 1: 100, 2: 300, 5: 500, 6: 1000, 7: 700, 8: 800}
SKILLS = 15

# Towers: index -> (type, rarity, atkState, attr, costume, costumeSize, evolvesTo, dmg, cost)
# Indices 7, 12, 15, 17, 22, 32, 57, 112 are the ones the tutorial places or shows.
TOWERS = {
	0: (0, 0, 1, 2, 1, 2, 1, 10, 100),
	1: (0, 1, 1, 2, 2, 2, -1, 16, 140),
	2: (1, 0, 2, 0, 1, 1, -1, 8, 120),
	3: (2, 0, 1, 0, 1, 1, -1, 14, 150),
	4: (5, 0, 2, 2, 1, 1, -1, 12, 160),
	5: (6, 0, 2, 1, 1, 1, -1, 9, 130),
	6: (12, 0, 1, 2, 1, 1, -1, 11, 140),
	7: (11, 0, 1, 0, 1, 1, -1, 15, 170),
	12: (6, 0, 2, 1, 1, 1, -1, 9, 130),
	15: (19, 2, 1, 2, 1, 1, -1, 20, 200),
	17: (3, 0, 3, 2, 1, 1, -1, 6, 110),
	22: (2, 0, 1, 0, 1, 1, -1, 14, 150),
	32: (1, 0, 2, 0, 1, 1, -1, 8, 120),
	57: (4, 0, 3, 2, 1, 1, -1, 5, 110),
	112: (22, 2, 1, 2, 1, 1, -1, 22, 220),
	# the lobby tutorial's starter towers: 25, and 95 that it evolves into 96
	25: (0, 0, 1, 2, 1, 1, -1, 10, 100),
	95: (6, 1, 2, 1, 1, 2, 96, 12, 150),
	96: (6, 2, 2, 1, 1, 1, -1, 18, 200),
	# the high rarities: 113 (rarity 3) evolves up to 116 (rarity 6, the top); 4 and up are shared
	113: (19, 3, 1, 2, 1, 4, 114, 24, 240),
	114: (19, 4, 1, 2, 2, 4, 115, 28, 260),
	115: (19, 5, 1, 2, 3, 4, 116, 32, 280),
	116: (19, 6, 1, 2, 4, 4, -1, 36, 300),
}
TOWER_LEVELS = 5
OPEN_TOWER = 8			# the dictionary lists towers 0..7

TOWER_FMT = '<hbbbbbbbb17i'


def towers():
	rows = []
	for idx, (typ, rar, atk, attr, cos, cosn, _, dmg, cost) in sorted(TOWERS.items()):
		for lv in range(TOWER_LEVELS):
			speed = 30 - lv * 2
			rng = 160 + lv * 8
			rows.append((idx, lv, typ, rar, attr, atk, 0, cos, cosn,
				dmg + lv * dmg * 2 // 5,	# AtkDmg
				speed,						# AtkSpeed (frames between shots)
				rng,						# AtkRange (px)
				40 if typ == 2 else 0,		# SplashRange
				30 if typ == 1 else 0,		# SlowTime
				cost + lv * cost // 2,		# UpNeedGold
				100 - speed,				# ViewAtkSpeed
				dmg * 3 + lv * 5,			# PvPDamage
				speed * 2,					# PvPAtkSpeed
				5 + lv,						# PvPDef
				100 + lv * 30,				# PvPHp
				0, 0, 0, 0,					# PvPEffectTime/Value, PvPSkillTime/Value
				speed * 10,					# FriendTowerCoolTime
				300))						# FriendTowerRemainTime
	ds('tower.ds', TOWER_FMT, rows)


def items():
	rows = [(1, 0, 0, 0, 0, 0), (2, 0, 0, 0, 0, 0), (3, 0, 0, 0, 0, 0)]
	# boosts: 100 home guards, 101 critical +%, 102 defence -%, 103 full sell %
	boost = [3, 10, 5, 100, 10, 10, 10, 10]
	rows += [(100 + k, 1, boost[k], 0, 0, 0) for k in range(8)]
	rows += [(300 + k, 2, 0, 0, 0, 0) for k in range(SKILLS)]
	rows += [(500 + k, 5, h, 0, 0, 0) for k, h in enumerate((24, 72, 168, 720))]
	rows.append((700, 7, 50, 30, 100, 0))		# scroll: combine exp, sale, combine pay
	rows.append((702, 7, 50, 30, 100, 0))		# the lobby tutorial's combine material
	rows += [(800 + k, 8, 0, 0, 0, 0) for k in range(3)]
	for idx, t in sorted(TOWERS.items()):
		rows.append((1000 + idx, 6, 0, 0, 0, 1000 + t[6] if t[6] >= 0 else 0))
	ds('itemtype.ds', '<hbiiii', rows)
	ds('itemindex.ds', '<bh', sorted(ITEM_BASE.items()))


# ---------------------------------------------------------------- levels
USER_LEVELS = 20		# Popup_PackageStore's second row opens at level 20


def levels():
	need, rows = 0, []
	for lv in range(1, USER_LEVELS + 1):
		need += lv * 100
		rows.append((lv, need if lv < USER_LEVELS else 0, (lv - 1) * 2, (lv - 1) * 2))
	ds('userlevel.ds', '<hihh', rows)
	# content: 1 skill slot, 2 tower slot, 3 trial, 4 event, 5 PvP, 6 skill, 7 beginner tips
	# (shown below the level), 8 paid premium
	ds('openlevel.ds', '<hbh', [
		(1, 5, -1), (2, 3, -1), (3, 4, -1), (2, 7, -1), (1, 8, -1),
		(1, 1, 200), (3, 1, 201), (2, 2, 204), (3, 2, 205), (4, 2, 206), (5, 2, 207),
		(1, 6, 0), (1, 6, 1), (2, 6, 2), (3, 6, 3), (4, 6, 4)])
	rows = []
	for rar in range(3):
		for lv in range(TOWER_LEVELS):
			rows.append((rar, lv, 100 * (lv + 1) * (rar + 1), 40 * (lv + 1) * (rar + 1),
				50 * (lv + 1), 20 * (lv + 1) * (rar + 1)))
	ds('towerexp.ds', '<bbiiih', rows)
	# rarities 3..5 take the gold stone (UIEvolveStone holds three kinds, 800..802)
	ds('evolve.ds', '<bhhbi', [(r, r, 800 + min(r, 2), r + 2, 1000 * (r + 1)) for r in range(6)])


# ---------------------------------------------------------------- skills
def skills():
	rows = []
	for s in range(SKILLS):
		special = 1 if s in (6, 10, 11, 12, 13, 14) else 0
		for lv in range(1, 11):
			rows.append((s, lv, 0 if s % 2 == 0 else 1, special, 10 * lv + s, 20 * lv,
				300 * lv if s % 2 == 0 else 5 * lv, 120 + 40 * lv, max(60, 600 - 60 * lv), 90 + 30 * lv))
	ds('skill.ds', '<bbbbiiiiii', rows)


# ---------------------------------------------------------------- shop
def shop():
	rows = []

	def add(index, buy, item, pay, num, extra=0, bonus=0, name=''):
		rows.append((index, buy, item, float(pay), num, extra, bonus, wstr(name)))

	add(0, 2, 1, 4.99, 1, 0, 0, 'package_00')					# the package offer (Popup_PackageStore
																	# shows row 0 outside services 11, 12);
																	# its count 1 is what an OK popup that
																	# sets only the item shows (a single item)
	add(1, 2, 1, 0, 1)												# gems, not sold: the rewards' OK popups
																	# name their gems through row 1
	for k in range(6):
		add(37 + k, 1, 2, (k + 1) * 10, (k + 1) * 1000, k * 100)		# gold packs for gems
		add(43 + k, 1, 3, (k + 1) * 5, (k + 1) * 5, k)				# sunshine packs for gems
		add(55 + k, 2, 1, (1, 5, 10, 20, 50, 100)[k], (10, 55, 120, 250, 650, 1400)[k], 0, 0,
			'gem_%02d' % (k + 1))									# gems for money (service 2)
	for k in range(8):
		add(100 + k, 0, 100 + k, 100 + 50 * k, 1)					# boosts for gold
	add(150, 1, 0, 10, 1)											# continue
	for k in range(4):
		add(200 + k, 1 if k < 2 else 0, 0, 20 if k < 2 else 3000, 1)	# skill slots
	for k in range(8):
		add(204 + k, 1 if k < 4 else 0, 0, 30 if k < 4 else 5000, 1)	# tower slots
	for k in range(3):
		add(212 + k, 1, 0, 20 * (k + 1), 10)						# inventory expansion
	for s in range(SKILLS):
		add(300 + s, s % 2, 300 + s, 1000 if s % 2 == 0 else 20, 1)	# skills
	add(402, 1, 0, 2, 1)											# PvP list refresh
	add(403, 0, 0, 1000, 1)											# normal summon
	add(404, 1, 0, 30, 1)											# rare summon
	add(405, 0, 0, 9000, 10)										# normal summon x10
	add(406, 1, 0, 270, 10)											# rare summon x10
	add(407, 1, 0, 25, 1)											# continuous summon
	for k in range(4):
		add(500 + k, 1, 500 + k, (10, 25, 50, 150)[k], 1, (1, 2, 5, 10)[k], 1)	# premium
	for k in range(3):
		add(800 + k, 1, 800 + k, 5 * (k + 1), 1)					# evolve stones
	for k in range(9):
		add(803 + k, 1, 0, 10 + 5 * k, 1)							# evolve retry
	ds('shop.ds', '<hbifiii66s', rows)


CONFIG_FMT = '<20i2f' + '66s' * 9 + '9i'


def config():
	# ad images (the first three strings) stay empty: no ad image is fetched
	ds('config.ds', CONFIG_FMT, [(
		0, 0, OPEN_TOWER, 9, 300,			# theme, map, open towers, open skill, start gold
		1, 3, 50, 30, 20,					# friend leaf min/max, hammer splash %, stun, life
		1, 10, 20, 100, 50, 200, 5, 500, 30,	# scores: gold, even, odd, perfect, wave, boss,
											# leaf, boss clear, bomb
		50,									# bomb damage
		2.0, 1.5,							# friend creep max speed, boss damage factor
		wstr(''), wstr(''), wstr(''),		# ad event images
		wstr('http://help.example/'), wstr('http://help.example/news'),
		wstr('http://help.example/community'), wstr('http://help.example/faq'),
		wstr('http://help.example/terms'), wstr('http://help.example/privacy'),
		10, 1, 0, 0, 0,						# critical rate, ad version, ad event types
		300, 60, 10, 20)])					# pot time, pot drop wait, pot ghost value, first


def rewards():
	rows = []
	pvp = [(0, 1, 1, 1, 50, 2, 5000), (0, 2, 10, 2, 30, 2, 3000), (1, 1, 10, 2, 20, 2, 1000),
		(1, 11, 100, 2, 0, 2, 300), (2, 0, 0, 2, 0, 2, 100)]
	for n, (typ, lo, hi, it, num, it2, num2) in enumerate(pvp):
		rows.append((n + 1, 0, typ, lo, hi, it, num, it2, num2))
	flat = 1
	for floor in range(3):
		for typ, lo, hi in ((0, 1, 3), (1, 1, 50), (2, 0, 0)):
			rows.append((flat, floor + 1, typ, lo, hi, 1, 10 * (floor + 1) * (3 - typ), 2,
				1000 * (floor + 1)))
			flat += 1
	ds('rankreward.ds', '<hbbiiiiii', rows)


# ---------------------------------------------------------------- creeps, stages, maps, waves
UNIT_FMT = '<hbbbbbbfiiiiffh'


def units():
	# index, ani crpNNN, attr (0 ground, 1 air), boss, level, special, costume, speed, def, mdef,
	# slow rate, stun rate, factor, speed factor, hit effect y offset
	ds('unit.ds', UNIT_FMT, [
		(1, 0, 0, 0, 1, 0, 0, 1.0, 2, 0, 100, 100, 1.0, 1.0, -32),
		(2, 1, 1, 0, 1, 0, 0, 1.6, 0, 2, 100, 100, 1.0, 1.0, -48),
		(3, 7, 0, 1, 5, 0, 0, 0.7, 10, 10, 50, 30, 1.0, 1.0, -40)])
	ds('creepspecial.ds', '<biiii', [])		# no creep here has a special ability


STAGE_FMT = '<hhbbbbbbbbbbhiiiiiiiii'
STAGES = 20
THEME = 0


def max_score(waves, boss):
	"""The score (Game_Main's, against which the result's percent is taken) of a clear that kills
	every creep of the waves wave_file makes (unit 1 scores config's even score 10, unit 2 its odd
	score 20, times the wave's number) and the boss (1000), with half the waves (rounded down)
	perfect (300 each): a clear that lets creeps through or runs past the waves' time falls short."""
	kills = sum((w + 1) * (10 * wave_creeps(w)[0] + 20 * wave_creeps(w)[1]) for w in range(waves))
	return kills + (1000 if boss else 0) + 300 * (waves // 2)


def stage_rows():
	rows = []
	for s in range(STAGES):
		waves = 3 + s // 4
		quest = (7, 3) if s % 3 == 0 else (6, 10) if s % 3 == 1 else (8, 0)
		rows.append((s, s, 0, 0, s, THEME, s + 1, waves, 0, s + 1, 1 if s % 5 == 4 else 0, 3,
			200 + 20 * s, 2, 100 * (s + 1), quest[0], quest[1], 10, 1, 50, 1))
	# trial floors 2000.. at rows 140..; the quest value is the time limit (s); the waves fit it
	# unskipped at speed 4 (60 ticks a second): a wave takes 951 ticks, the last 1206 to clear
	for f in range(3):
		rows.append((140 + f, 2000 + f, 2, 0, f, THEME, f + 1, 2 + f // 2, 0, f + 1, 1, 3, 300, 2, 500,
			-1, 40 + 10 * f, 0, 0, 0, 0))
	for k in range(9):		# event dungeons 3000 + 3 * slot + difficulty at rows 143.., maps of their own
		rows.append((143 + k, 3000 + k, 3, 0, k, THEME, STAGES + 1 + k, 4 + k % 3, 0, k + 1, 1, 3, 300,
			2, 300 * (k % 3 + 1), -1, 0, 0, 0, 0, 0))
	return [r + (max_score(r[7], r[10]),) for r in rows]		# the last field: the max score


def stages():
	ds('stage.ds', STAGE_FMT, stage_rows())
	# stagedrop.ds: 140 story stages; world 0 drops group 1, later stages group 2 as well
	rows = []
	for i in range(140):
		g2 = 2 if i % 20 >= 10 else 0
		rows.append((i, i // 20, i % 20, i, 1, 0, g2, 0, 0, 0, 0, 0))
	ds('stagedrop.ds', '<hiiiiiiiiiii', rows)
	ds('droptype.ds', '<bii', [(1, 700, 0), (1, 800, 0), (2, 1002, 0)])
	ds('world.ds', '<bh', [(w, 30 * w) for w in range(7)])


def path_tiles(layout):
	"""Tile numbers y*30+x from the start on the left edge to the home on the right edge."""
	ys = (1, 4, 7) if layout == 0 else (7, 4, 1)
	pts = []
	pts += [(x, ys[0]) for x in range(0, 14)]
	pts += [(13, y) for y in range(ys[0], ys[1], 1 if ys[1] > ys[0] else -1)][1:] + [(13, ys[1])]
	pts += [(x, ys[1]) for x in range(12, 1, -1)]
	pts += [(2, y) for y in range(ys[1], ys[2], 1 if ys[2] > ys[1] else -1)][1:] + [(2, ys[2])]
	pts += [(x, ys[2]) for x in range(3, 16)]
	return pts


def ptd(w, h, pts, objects=()):
	"""Map file: road pts from the start (2) to the home (3), objects (x, y, tile) on the rest."""
	tiles = bytearray(900)			# byte x*30+y; 0 = free to build
	for x, y in pts:
		tiles[x * 30 + y] = 1
	tiles[pts[0][0] * 30 + pts[0][1]] = 2		# start
	tiles[pts[-1][0] * 30 + pts[-1][1]] = 3		# home
	for x, y, t in objects:
		tiles[x * 30 + y] = t
	way = [y * 30 + x for x, y in pts] + [0]
	ways = b''.join(struct.pack('<4i', way[i] if i < len(way) else 0, 0, 0, 0) for i in range(900))
	return struct.pack('<6i', 0, 1, 0, 0, w, h) + bytes(tiles) + ways + struct.pack('<i', 0) + ai(w, h, tiles, pts)


def ai(w, h, tiles, pts):
	"""Auto play's tiles (Game_AI): the free or clearable (5) tiles beside the road, those with the most
	road within two tiles (a tower's reach) first; layer 0 lists them (y*30+x), layers 1 and 2 give each
	tile its preferred and fallback tower kind, range (1) and debuff (4) in turn."""
	road = set(pts)
	near = [(x, y) for x in range(w) for y in range(h) if tiles[x * 30 + y] in (0, 5) and
		any((x + dx, y + dy) in road for dx, dy in ((1, 0), (-1, 0), (0, 1), (0, -1)))]
	near.sort(key=lambda t: (-sum((t[0] - x) ** 2 + (t[1] - y) ** 2 <= 4 for x, y in road), t[1] * 30 + t[0]))
	layers = [[0] * 900 for _ in range(3)]
	for i, (x, y) in enumerate(near):
		layers[0][i] = y * 30 + x
		layers[1][y * 30 + x], layers[2][y * 30 + x] = (1, 4) if i % 2 == 0 else (4, 1)
	return struct.pack('<i', len(near)) + b''.join(struct.pack('<900i', *l) for l in layers)


def map_file(index):
	return ptd(16, 9, path_tiles(index % 2), [
		(8, 6 if index % 2 else 2, 5),		# map object
		(6, 2 if index % 2 else 6, 7)])		# pot


def intro_map():
	"""The intro tutorial's stage -1 (theme 0, map index 0): Game_Tutorial type 0 pins the camera
	80 px down (80 + 720 = 800 px = 10 rows) and sets its elves on (6,5) (8,5) (4,7) (8,6) (6,7)
	(4,5) (5,4); the road runs in along row 6 between them, up column 7 and out along row 3."""
	pts = [(x, 6) for x in range(0, 8)] + [(7, y) for y in range(5, 2, -1)] + [(x, 3) for x in range(8, 16)]
	return ptd(16, 10, pts)


def wave_record(slots, gold, boss=(0, 0, 0, 0, 0), warning=0):
	"""slots: (unit, hp, way, exp, count) each; boss: id, gold, hp, way, exp"""
	slots = slots + [(0, 0, 0, 0, 0)] * (4 - len(slots))
	rec = struct.pack('<i', 0) + b''.join(struct.pack('<5i', *s) for s in slots)
	# damage to the home, gold, leaf, leaf drop %, friend creep %, spacing (px), wave time
	rec += struct.pack('<12i', *boss, 1, gold, 1, 50, 0, 40, 900)
	return rec + struct.pack('<b', warning)


def wave_creeps(w):
	"""The creeps of wave w (from 0) that wave_file makes: unit 1's count, unit 2's (none in the first)."""
	return 4 + w, (2 + w // 2 if w >= 1 else 0)


def wave_file(level, count, boss):
	recs = []
	for w in range(count):
		last = w == count - 1 and boss
		ones, twos = wave_creeps(w)
		slots = [(1, 20 + 8 * level + 5 * w, 1, 2, ones)]
		slots.append((2, 15 + 6 * level, 1, 3, twos) if twos else (0, 0, 0, 0, 0))
		recs.append(wave_record(slots, 10 * (6 + w),
			(3, 50, 300 + 50 * level, 1, 20) if last else (0, 0, 0, 0, 0), 1 if last else 0))
	return struct.pack('<3i', 0, 1, count) + b''.join(recs)


def intro_wave():
	"""The intro tutorial plays 300 frames: one wave of air creeps (the faster ones, which reach the
	elves in time) and ground creeps."""
	return struct.pack('<3i', 0, 1, 1) + wave_record([(2, 20, 1, 2, 3), (1, 20, 1, 2, 3)], 60)


def maps():
	for row in stage_rows():
		typ, world, stage, index, waves, boss = row[2], row[3], row[4], row[6], row[7], row[10]
		prefix = {0: 'nwave', 2: 'twave', 3: 'ewave'}[typ]
		out('data/map/%s_%d_%d.ds' % (prefix, world, index),
			wave_file(stage + 1 + (10 if typ == 3 else 0), waves, boss))
	for index in range(1, STAGES + 1):
		out('data/map/mapd_%d_%d.ptd' % (THEME, index), map_file(index))
	for k in range(9):		# event dungeons: the event object (tile 8) on the road, where creeps take it
		road = path_tiles(k % 2)
		out('data/map/mapd_%d_%d.ptd' % (THEME, STAGES + 1 + k), ptd(16, 9, road, [road[len(road) // 2] + (8,)]))
	# stage -1, the intro tutorial: Game_Map reads nwave_0_0 for world 0, map index 0
	out('data/map/mapd_%d_0.ptd' % THEME, intro_map())
	out('data/map/nwave_0_0.ds', intro_wave())


# ---------------------------------------------------------------- tables of the existing readers
def misc():
	att = []
	for d in range(28):
		item, num = (1, 5) if d % 7 == 6 else (3, 2) if d % 7 == 3 else (2, 100 * (d + 1))
		att.append((d + 1, item, num, 0, 0))
	ds('attendance.ds', '<iiiii', att)
	# types: total 1 clear stage <demand = stage row>, 2 build elves; daily 0 play, 3 summon
	ds('achievement_total.ds', '<ihiii', [(1, 1, 4, 2, 500), (2, 2, 10, 1, 5), (3, 1, 19, 1, 10)])
	ds('achievement_daily.ds', '<ihiii', [(1, 0, 3, 2, 100), (2, 3, 1, 3, 1)])
	res = []
	for tab, rid in ((0, 4), (1, 3), (2, 8)):
		for lv in (1, 2):		# level 0 is UI_Research's own first entry; a record a level above it
			res.append((len(res), tab, rid, lv, lv + 1, 10 * lv, -1, 0, 500 * lv, 5 * lv))
	ds('passiveskill.ds', '<hhihhiihih', res)
	ev = []
	for typ in range(3):
		for day in range(1, 8):
			start = '00:00' if day % 2 else '12:00'
			ev.append((len(ev), typ, day, wstr('event %d' % typ), wstr(start), wstr('24:00'), 3,
				3000 + 3 * typ, 3001 + 3 * typ, 3002 + 3 * typ))
	ds('eventopen.ds', '<iii66s66s66siiii', ev)


def main():
	text()
	towers()
	items()
	levels()
	skills()
	shop()
	config()
	rewards()
	units()
	stages()
	maps()
	misc()


if __name__ == '__main__':
	main()
