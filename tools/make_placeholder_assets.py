#!/usr/bin/env python3
"""Writes the placeholder assets under src/main/assets/ (python3 standard library only).

Every picture is one plain shape in a flat colour, some with a word, packed into atlases; nothing is
drawn by hand and nothing is fetched. The one input is libGDX's bundled font lsans-15 (.fnt/.png,
from com/badlogic/gdx/utils/ in the gdx jar); the UI fonts are copies of it with the glyph page
enlarged 4x, because UiFactory.init scales the skin fonts by 4/14.

  python3 tools/make_placeholder_assets.py [path/to/gdx-1.12.1.jar]
"""
import json, os, re, struct, sys, zipfile, zlib, hashlib, base64

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets')
JAR = sys.argv[1] if len(sys.argv) > 1 else os.path.expanduser(
    '~/.m2/repository/com/badlogicgames/gdx/gdx/1.12.1/gdx-1.12.1.jar')


# ---------- PNG in and out ----------
def png_write(path, w, h, px):
    rows, prev, raw = [bytes(px[y * w * 4:(y + 1) * w * 4]) for y in range(h)], bytes(w * 4), b''
    for row in rows:  # filter Up for a row that repeats the one above, else None
        raw += b'\2' + bytes(len(row)) if row == prev else b'\0' + row
        prev = row
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def png_read(data):
    """8-bit, non-interlaced PNG (palette, grey, grey+alpha, RGB or RGBA) -> (w, h, RGBA list)."""
    pos, idat, pal, trns = 8, b'', None, None
    while pos < len(data):
        n, t = struct.unpack('>I4s', data[pos:pos + 8]); d = data[pos + 8:pos + 8 + n]; pos += 12 + n
        if t == b'IHDR': w, h, depth, ctype = struct.unpack('>IIBB', d[:10])
        elif t == b'PLTE': pal = d
        elif t == b'tRNS': trns = d
        elif t == b'IDAT': idat += d
    assert depth == 8
    bpp = {0: 1, 2: 3, 3: 1, 4: 2, 6: 4}[ctype]
    raw, stride, out, prev = zlib.decompress(idat), w * bpp, [], bytearray(w * bpp)
    for y in range(h):
        f, line = raw[y * (stride + 1)], bytearray(raw[y * (stride + 1) + 1:(y + 1) * (stride + 1)])
        for i in range(stride):
            a = line[i - bpp] if i >= bpp else 0; b = prev[i]; c = prev[i - bpp] if i >= bpp else 0
            if f == 1: line[i] = (line[i] + a) & 255
            elif f == 2: line[i] = (line[i] + b) & 255
            elif f == 3: line[i] = (line[i] + (a + b) // 2) & 255
            elif f == 4:
                p = a + b - c; pa, pb, pc = abs(p - a), abs(p - b), abs(p - c)
                line[i] = (line[i] + (a if pa <= pb and pa <= pc else b if pb <= pc else c)) & 255
        prev = line
        for x in range(w):
            if ctype == 3:
                i = line[x]; out += list(pal[i * 3:i * 3 + 3]) + [trns[i] if trns and i < len(trns) else 255]
            elif ctype == 0: out += [line[x]] * 3 + [255]
            elif ctype == 4: out += [line[2 * x]] * 3 + [line[2 * x + 1]]
            elif ctype == 2: out += list(line[3 * x:3 * x + 3]) + [255]
            else: out += list(line[4 * x:4 * x + 4])
    return w, h, out


# ---------- drawing: one flat shape per picture ----------
def hexc(s):
    s = s.lstrip('#'); s += 'ff' if len(s) == 6 else ''
    return [int(s[i:i + 2], 16) for i in (0, 2, 4, 6)]


class Img:
    def __init__(s, w, h): s.w, s.h, s.px = w, h, [0] * (w * h * 4)

    def blend(s, x, y, c, cov=1.0):
        if not (0 <= x < s.w and 0 <= y < s.h) or cov <= 0: return
        a = c[3] / 255 * cov; i = (y * s.w + x) * 4; da = s.px[i + 3] / 255; oa = a + da * (1 - a)
        if oa <= 0: return
        for k in range(3):
            s.px[i + k] = round((c[k] * a + s.px[i + k] * da * (1 - a)) / oa)
        s.px[i + 3] = round(oa * 255)

    def shape(s, kind, c, x0=0, y0=0, w=None, h=None):
        w = s.w if w is None else w; h = s.h if h is None else h
        for y in range(y0, y0 + h):
            for x in range(x0, x0 + w):
                u = (x - x0 + .5) / w * 2 - 1; v = (y - y0 + .5) / h * 2 - 1  # -1..1, v down
                if kind == 'rect': inside = True
                elif kind == 'disc': inside = u * u + v * v <= 1
                elif kind == 'diamond': inside = abs(u) + abs(v) <= 1
                elif kind == 'up': inside = abs(u) <= (v + 1) / 2
                elif kind == 'down': inside = abs(u) <= (1 - v) / 2
                elif kind == 'right': inside = abs(v) <= (1 - u) / 2
                elif kind == 'round': inside = max(abs(u) - .7, 0) ** 2 + max(abs(v) - .7, 0) ** 2 <= .09
                elif kind == 'hole': inside = u * u + v * v <= (32 / w) ** 2  # clears a round hole, 64 px wide
                else: raise ValueError(kind)
                if inside and kind == 'hole': s.px[(y * s.w + x) * 4:(y * s.w + x + 1) * 4] = [0, 0, 0, 0]
                elif inside: s.blend(x, y, c)
        return s

    def text(s, word, c, scale=1):
        tw, th = FONT.measure(word, scale)
        FONT.draw(s, word, (s.w - tw) // 2, (s.h - th) // 2, c, scale)
        return s

    def paste(s, o, x0, y0):
        for y in range(o.h):
            s.px[((y0 + y) * s.w + x0) * 4:((y0 + y) * s.w + x0 + o.w) * 4] = o.px[y * o.w * 4:(y + 1) * o.w * 4]


def solid(kind, color, w, h, inset=0, word=None):
    c = hexc(color); im = Img(w, h).shape(kind, c, inset, inset, w - 2 * inset, h - 2 * inset)
    light = .299 * c[0] + .587 * c[1] + .114 * c[2] > 150  # dark words on light shapes
    return im.text(word, hexc('000000' if light else 'ffffff')) if word else im


def hue(name, s=.55, v=.85):
    """A stable colour per name, so that things look apart."""
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16) / 0xffffff
    i = int(h * 6); f = h * 6 - i; p, q, t = v * (1 - s), v * (1 - s * f), v * (1 - s * (1 - f))
    r, g, b = [(v, t, p), (q, v, p), (p, v, t), (p, q, v), (t, p, v), (v, p, q)][i % 6]
    return '%02x%02x%02x' % (round(r * 255), round(g * 255), round(b * 255))


# ---------- the bundled font ----------
class Font:
    def __init__(s, fnt, png):
        s.fnt = fnt; s.w, s.h, s.px = png_read(png); s.chars = {}
        for line in fnt.splitlines():
            if line.startswith('char '):
                d = {k: int(v) for k, v in re.findall(r'(\w+)=(-?\d+)', line)}; s.chars[d['id']] = d
            if line.startswith('common '): s.base = int(re.search(r'base=(\d+)', line).group(1))

    def measure(s, word, scale):
        return sum(s.chars.get(ord(ch), s.chars[32])['xadvance'] for ch in word) * scale, 11 * scale

    def draw(s, im, word, x, y, c, scale):
        for ch in word:
            g = s.chars.get(ord(ch), s.chars[32])
            for gy in range(g['height']):
                for gx in range(g['width']):
                    i = ((g['y'] + gy) * s.w + g['x'] + gx) * 4
                    cov = s.px[i + 3] / 255 * s.px[i] / 255
                    for sy in range(scale):
                        for sx in range(scale):
                            im.blend(x + (g['xoffset'] + gx) * scale + sx, y + (g['yoffset'] - 2 + gy) * scale + sy, c, cov)
            x += g['xadvance'] * scale

    def enlarged(s, k):
        """The same font with every metric and the glyph page k times larger (nearest neighbour)."""
        im = Img(s.w * k, s.h * k)
        for y in range(im.h):  # white glyphs whose alpha is the coverage
            row = [v for x in range(y // k * s.w, (y // k + 1) * s.w)
                   for v in (255, 255, 255, round(s.px[x * 4 + 3] * s.px[x * 4] / 255))]
            im.px[y * im.w * 4:(y + 1) * im.w * 4] = [v for x in range(s.w) for v in row[x * 4:x * 4 + 4] * k]
        def mul(m):
            key, vals = m.group(1), m.group(2)
            if key in ('id', 'page', 'chnl', 'first', 'second', 'pages', 'packed', 'count', 'bold', 'italic',
                       'unicode', 'stretchH', 'smooth', 'aa'):
                return m.group(0)
            return key + '=' + ','.join(str(int(v) * k) for v in vals.split(','))
        fnt = '\n'.join(re.sub(r'(\w+)=(-?\d+(?:,-?\d+)*)(?=\s|$)', mul, line) for line in s.fnt.splitlines()) + '\n'
        return fnt, im


# ---------- atlas packing ----------
class Atlas:
    def __init__(s, page, w, h):
        s.page, s.img, s.regions, s.x, s.y, s.row = page, Img(w, h), [], 1, 1, 0

    def add(s, names, im):
        if s.x + im.w + 1 > s.img.w: s.x, s.y, s.row = 1, s.y + s.row + 2, 0
        assert s.y + im.h + 1 <= s.img.h, 'atlas page %s full' % s.page
        s.img.paste(im, s.x, s.y)
        s.extrude(s.x, s.y, im.w, im.h)
        for n in ([names] if isinstance(names, str) else names):
            s.regions.append((n, s.x, s.y, im.w, im.h))
        s.x += im.w + 2; s.row = max(s.row, im.h)
        return s

    def extrude(s, x, y, w, h):
        """Repeats the edge pixels into the 1 px gap around a region, so linear filtering keeps its edges."""
        p, W = s.img.px, s.img.w
        for yy in range(y - 1, y + h + 1):
            for xx in range(x - 1, x + w + 1):
                if (x <= xx < x + w and y <= yy < y + h) or not (0 <= xx < W and 0 <= yy < s.img.h): continue
                sx, sy = min(max(xx, x), x + w - 1), min(max(yy, y), y + h - 1)
                p[(yy * W + xx) * 4:(yy * W + xx + 1) * 4] = p[(sy * W + sx) * 4:(sy * W + sx + 1) * 4]

    def save(s, atlas_path, filt='Linear,Linear'):
        png_write(os.path.join(os.path.dirname(atlas_path), s.page), s.img.w, s.img.h, s.img.px)
        lines = [s.page, 'size:%d,%d' % (s.img.w, s.img.h), 'format:RGBA8888', 'filter:' + filt, 'repeat:none']
        for n, x, y, w, h in s.regions: lines += [n, 'bounds:%d,%d,%d,%d' % (x, y, w, h)]
        open(atlas_path, 'w').write('\n'.join(lines) + '\n')


def out(*p):
    path = os.path.join(ROOT, *p); os.makedirs(os.path.dirname(path), exist_ok=True); return path


jar = zipfile.ZipFile(JAR)
FNT = jar.read('com/badlogic/gdx/utils/lsans-15.fnt').decode()
FONT = Font(FNT, jar.read('com/badlogic/gdx/utils/lsans-15.png'))
# names read from the game_data sources: item and monster sprite names, NPC looks, weapon particles
NAMES = {
    'ITEM_SPRITES': '''
        aligator_eye aragonit arrows arrows_pack bat_wing bear_fang beetle_carapace beholder_eye black_bear_fur
        blue_jade boar_tusk broken_pick chicken_beak christmas_event_0 christmas_event_1 christmas_event_2
        christmas_event_3 coin crab_claws cracked_skull crocodile_skin cyclope_eye dragon_claw dragonfly_wing
        dragonkin_horn egg_shell elemental_stone empty_bottle enchanter_stone_08 enchanter_stone_09
        enchanter_stone_10 enchanter_stone_11 enchanter_stone_14 enchanter_stone_15 enchanter_stone_16
        enchanter_stone_17 enchanter_stone_20 enchanter_stone_21 enchanter_stone_22 enchanter_stone_23
        enchanter_stone_26 enchanter_stone_27 enchanter_stone_28 enchanter_stone_29 enchanter_stone_38
        enchanter_stone_39 enchanter_stone_40 enchanter_stone_41 enchanter_stone_44 enchanter_stone_45
        enchanter_stone_46 enchanter_stone_47 enchanter_stone_56 enchanter_stone_57 enchanter_stone_58
        enchanter_stone_59 enchanter_stone_64 enchanter_stone_65 enchanter_stone_66 enchanter_stone_67 food_00
        food_01 food_02 food_03 food_04 food_05 food_06 food_07 food_08 food_09 food_10 food_11 food_12 food_13
        food_14 food_15 food_16 food_17 food_18 food_19 food_20 frog_leaf goat_hoof harpy_feather hydra_scale
        item_rewards_0 item_rewards_1 items_000 items_001 items_003 items_004 items_009 items_010 items_013
        items_014 items_015 items_017 items_018 items_020 items_021 items_024 items_025 items_028 items_029
        items_033 items_034 items_038 items_039 items_040 items_042 items_043 items_044 items_051 items_052
        items_053 items_054 items_057 items_058 items_059 items_060 items_063 items_064 items_065 items_066
        items_071 items_077 items_078 items_081 items_082 items_088 items_090 items_093 items_094 items_095
        items_099 items_101 items_102 items_106 items_108 items_111 items_112 items_113 items_132 items_133
        items_134 items_135 items_137 larva_mucus lizardman_tail mineral_piece naga_armor_scraps naga_scale
        necklace_2 necklace_3 necklace_4 pig_ear potion_0 potion_1 potion_2 potion_3 potion_4 potion_5 potion_6
        potion_7 potion_8 potion_9 rabbit_paw rat_tail reforge_stone_0 reforge_stone_1 reforge_stone_2
        reforge_stone_3 reforge_stone_4 reforge_stone_5 reforge_stone_6 reforge_stone_7 salamander_head slime_ball
        snake_fang spider_silk torch town_portal_scroll turtle_shell volcanic_lump wolf_fur worm_mucus zombie_brain'''.split(),
    'PARTICLES': '''
        arcane_attack arrow fire_staff gun_shot light_staff poison_attack water_attack'''.split(),
    'MONSTER_SPRITES': '''
        aligator bat bear beetle beholder_green beholder_red big_slime black_bear black_mountain_goat boar
        boar_giant cave_rat chicken cippa cleaver crocodile cyclope cyclope_axeman cyclope_mage dragon
        dragon_hatchling dragonfly_blue dragonfly_green dragonfly_yellow dragonkin dragonkin_guard
        dragonkin_spearman enchanted_golem fire_elemental frog giant_crab giant_turtle goblin goblin_miner
        goblin_overseer green_larva grey_mountain_goat gulon harpy harpy_sharptalon hydra lizardman
        lizardman_spearman lucifer mutant_worm naga naga_bowman naga_guard_archer naga_guard_swordsman
        naga_horned_guard naga_queen naga_siren naga_swordsman pig pirate pirate_captain pirate_gunman rabbit rat
        red_dragon red_larva rock_golem salamander_black salamander_green scabbers skeleton skeleton_knight
        skeleton_mage slime slime_green snake snowman_boss spider thief thief_chieftain turtle_brown turtle_green
        water_elemental wolf wolf_alpha wolf_brown zombie zombie_headless'''.split(),
    'NPC_APPEAR': '''
        CAT character_griman character_selma elf_claus outfit:0 outfit:2 outfit:3 outfit:4'''.split(),
}


def names(key): return NAMES[key]


# ---------- UI skin: client/ui_skin/uiskin.{json,atlas,png} ----------
def make_skin():
    ui = Atlas('uiskin.png', 1024, 1024)
    fnt, page = FONT.enlarged(4)
    ui.add(['normal-font', 'floating-font'], page)  # the fonts' glyph page: regions named like the .fnt files
    for n in ('normal-font', 'floating-font'):
        open(out('client', 'ui_skin', n + '.fnt'), 'w').write(fnt)
    # white bases, tinted by the skin's TintedDrawables
    ui.add(['white', 'empty_white', 'progress_bar_knob'], solid('rect', 'ffffff', 8, 8))
    ui.add('disc', solid('disc', 'ffffff', 64, 64))
    ui.add('dot', solid('disc', 'ffffff', 16, 16))
    ui.add('cursor', solid('rect', 'ffffff', 2, 16))
    ui.add('item', solid('round', 'ffffff', 32, 32, 2))
    ui.add('empty', Img(4, 4))
    # names read with skin.getRegion must be atlas regions
    ui.add('player_status_bg', solid('rect', '10141cc0', 16, 16))
    ui.add('diamond', solid('diamond', '4dd0e1', 32, 32, 2))
    ui.add(['spell_cast_highlight'], solid('rect', '40c4ff66', 16, 16))
    ui.add(['character_cast_highlight'], solid('rect', 'ff6e4080', 16, 16))
    # icons of buttons that have no text carry a word
    for i, (word, col) in {0: ('Bag', '8d6e63'), 1: ('Chat', '42a5f5'), 2: ('chat', '42a5f5'), 3: ('Frnd', '66bb6a'),
                           5: ('Look', 'ec407a'), 6: ('Menu', '78909c'), 7: ('Task', 'ffa726'), 8: ('Map', '26a69a'),
                           9: ('Char', '5c6bc0'), 10: ('Shop', 'ab47bc'), 11: ('Top', 'fbc02d'), 12: ('X', 'e53935'),
                           13: ('x', 'e53935'), 14: ('Set', '607d8b'), 15: ('Dbg', '8e24aa'), 16: ('Ads', 'ff7043'),
                           17: ('Skill', '29b6f6')}.items():
        ui.add('ui_icon_%02d' % i, solid('round', col, 48, 48, 4, word))
    spells = {40: 'FStr', 41: 'FExp', 42: 'FBall', 43: 'Blink', 44: 'Burn', 18: 'Bless', 19: 'Pray', 20: 'Smite',
              21: 'Holy', 22: 'Res', 2: 'Chrg', 4: 'Whirl', 6: 'Rage', 8: 'Fever', 50: 'Rend', 52: 'Bsrk', 54: 'Swing',
              28: 'Stun', 29: 'Dbl', 30: 'Dash', 31: 'Push', 32: 'Rain', 38: 'Acro', 10: 'Shout', 11: 'Thrt',
              12: 'Hook', 13: 'Def', 56: 'Refl'}
    for i, word in spells.items():  # colour by school: fire, light, melee, bow, defence
        col = 'e64a19' if i >= 40 and i < 50 else 'f9a825' if 18 <= i <= 22 else '2e7d32' if 28 <= i <= 38 \
            else '1565c0' if i in (10, 11, 12, 13, 56) else '8d3b2f'
        ui.add('spell_icon_%02d' % i, solid('round', col, 48, 48, 2, word))
    skills = ['Swd', 'Def', 'Bow', 'Mag', 'S+S', 'Fire', 'Lght', 'Dual']
    for i, word in enumerate(skills):
        ui.add('skill_icon_%02d' % i, solid('disc', '616161', 40, 40, 2, word))
        ui.add('skill_icon_%02d' % (i + 8), solid('disc', hue(word, .6, .75), 40, 40, 2, word))
    effects = {'status_effect_0': 'Eat', 'status_effect_1': 'Drnk', 'status_effect_2': 'Fast', 'status_effect_3': 'XP+',
               'status_effect_4': 'Weak', 'status_effect_5': 'Daze', 'status_effect_6': 'Slow', 'status_effect_7': 'Stun',
               'status_effect_8': 'Tired', 'aegis': 'Aegis', 'blessing_of_power': 'Pow', 'blessing_of_agility': 'Agi',
               'blessing_of_strength': 'Str', 'blessing_of_mana': 'Mana', 'blessing_of_shield': 'Shld'}
    for n, word in effects.items():
        ui.add(n, solid('disc', hue(n, .6, .6), 40, 40, 0, word))
    ui.add('pk_on', solid('disc', 'd32f2f', 40, 40, 2, 'PK'))
    ui.add('pk_off', solid('disc', '616161', 40, 40, 2, 'PK'))
    ui.add('combat', solid('disc', 'ef6c00', 32, 32, 0, '!'))
    ui.add('red_cross', solid('round', 'c62828', 32, 32, 2, 'X'))
    ui.add('mark_0', solid('disc', '9e9e9e', 24, 24, 0, '!'))
    ui.add('mark_2', solid('disc', 'ffd600', 24, 24, 0, '!'))
    ui.add('mark_3', solid('disc', 'ffd600', 24, 24, 0, '?'))
    # frames of the two animations the code builds from name_00, name_01, ...
    for i, (x, y) in enumerate([(11, 2), (20, 11), (11, 20), (2, 11)]):
        ui.add('loading_rat_%02d' % i, Img(32, 32).shape('disc', hexc('e0e0e0'), x, y, 10, 10))
    for i, y in enumerate([2, 10, 18]):
        ui.add('reforge_hammer_%02d' % i, Img(32, 32).shape('rect', hexc('a1887f'), 8, y, 16, 12))

    colors = {'white': 'ffffff', 'black': '000000', 'green': '69f0ae', 'blue': '448aff', 'grey': '9e9e9e',
              'orange': 'ffab40', 'red': 'ff5252', 'gold': 'ffd740', 'purpleColor': 'b388ff',
              'experience_bar_color': 'ffc83d', 'mana_bar_color': '3d7bff', 'health_bar_color': '3ddc5a',
              'health_bar_50_color': 'c8e03d', 'health_bar_40_color': 'ffd23d', 'health_bar_20_color': 'ff8a3d',
              'health_bar_10_color': 'ff3d3d', 'item_color_common': 'e0e0e0', 'item_color_uncommon': '5be35b',
              'item_color_rare': '4fa3ff', 'item_color_unique': 'c77dff', 'item_color_legendary': 'ff9f1c'}
    tints = {  # name: (base region, colour); one flat colour each
        'regular_item_slot': ('white', '3a4250'), 'uncommon_item_slot': ('white', '2e6b34'),
        'rare_item_slot': ('white', '24508a'), 'unique_item_slot': ('white', '5e2f8a'),
        'legendary_item_slot': ('white', '8a5a1c'), 'selection': ('white', 'ffd54f73'),
        'image_button_clicked_mask': ('white', 'ffffff59'), 'meat': ('disc', 'b5523b'), 'checkbox-up': ('white', '5a6270'),
        'checkbox-on': ('white', '3ddc5a'), 'pk_indicator': ('dot', 'ff1744'), 'skill_highlight': ('white', 'ffd54f59'),
        'stall_0': ('item', 'a1887f'), 'stall_2': ('item', '4db6ac'), 'christmas_event_4': ('item', 'e53935'),
        'enchanter_stone_60': ('item', '7e57c2'), 'enchanter_stone_61': ('item', '26c6da'),
        'window': ('white', '1c2331'), 'window-transparent': ('white', '1c2331d9'),
        'btn-up': ('white', '2f5d8a'), 'btn-over': ('white', '3d78b0'), 'btn-down': ('white', '1f3f5e'),
        'btn-disabled': ('white', '4a4f57'), 'toggle-up': ('white', '3a4250'), 'toggle-over': ('white', '4a5465'),
        'toggle-down': ('white', '2a303a'), 'toggle-checked': ('white', 'c98a1b'), 'toggle-checked-over': ('white', 'dba035'),
        'green-up': ('white', '2e7d32'), 'green-over': ('white', '3e9142'), 'green-down': ('white', '1b5e20'),
        'red-up': ('white', 'b23a3a'), 'red-over': ('white', 'c94a4a'), 'red-down': ('white', '7f2525'),
        'row-up': ('white', '2a303ab3'), 'row-over': ('white', '3a4250b3'), 'row-checked': ('white', '2f5d8a'),
        'textfield': ('white', '0f141c'), 'textfield-focused': ('white', '1d2838'), 'text-selection': ('white', '448aff80'),
        'scroll-knob': ('white', '9e9e9eb3'), 'slider-bg': ('white', '0f141c'), 'slider-before': ('white', '448aff'),
        'slider-knob': ('disc', 'e0e0e0'), 'slider-knob-down': ('disc', 'ffd740'),
        'touchpad-bg': ('disc', 'ffffff33'), 'touchpad-knob': ('disc', 'e0e0e0cc'), 'chat-dot': ('dot', 'ffffff'),
        'list-selection': ('white', '448aff'), 'diamond-image': ('diamond', 'ffffff'),
    }
    for n in set(names('ITEM_SPRITES')) - set(tints):
        tints[n] = ('item', hue(n))
    for i in range(21):
        n = 'character_status_icon_%02d' % i
        tints[n] = ('dot', {0: 'ff5252', 1: '448aff', 2: '82b1ff', 3: 'ff8a80', 7: 'b388ff', 8: 'b5523b',
                            9: 'ffc83d'}.get(i, hue(n)))
    fonts = {'normal-font': {'file': 'normal-font.fnt', 'markupEnabled': True},
             'floating-font': {'file': 'floating-font.fnt', 'markupEnabled': True}}
    P = 'com.badlogic.gdx.scenes.scene2d.ui.'
    label = lambda font, col: {'font': font, 'fontColor': col}
    labels = {n: label('normal-font', c) for n, c in {
        'default': 'white', 'big': 'white', 'name': {'hex': 'fff4c2'}, 'error': {'hex': 'ff6b6b'},
        'barValues': 'white', 'disabled': 'grey', 'gold': 'gold', 'title': {'hex': 'ffe082'},
        'playerHighscoreEntry': {'hex': '80d8ff'}, 'green': 'green', 'red': 'red', 'inventoryItemLabel': 'white',
        'spellsLevelLabel': 'gold', 'statusEffect': 'white', 'skillbarPrecentLabel': 'white'}.items()}
    labels.update({n: label('floating-font', c) for n, c in {
        'experience': {'hex': 'd7a6ff'}, 'damage': {'hex': 'ff5252'}, 'missed': {'hex': 'bdbdbd'},
        'criticalHit': {'hex': 'ffab40'}, 'magicCriticalHit': {'hex': 'e040fb'}, 'healing': {'hex': '69f0ae'},
        'magicDamage': {'hex': '40c4ff'}}.items()})
    def button(prefix, checked=None, checked_over=None, **extra):
        d = {'font': 'normal-font', 'fontColor': 'white', 'disabledFontColor': 'grey', 'up': prefix + '-up',
             'over': prefix + '-over', 'down': prefix + '-down', 'disabled': 'btn-disabled'}
        if checked: d.update(checked=checked, checkedOver=checked_over or checked)
        if checked == 'toggle-checked': d.update(checkedFontColor='black')
        d.update(extra); return d
    skin = {
        'com.badlogic.gdx.graphics.g2d.BitmapFont': fonts,
        'com.badlogic.gdx.graphics.Color': {n: {'hex': c} for n, c in colors.items()},
        P + 'Skin$TintedDrawable': {n: {'name': b, 'color': {'hex': c}} for n, (b, c) in sorted(tints.items())},
        P + 'Label$LabelStyle': labels,
        P + 'TextButton$TextButtonStyle': {
            'default': button('btn'), 'toggle': button('toggle', 'toggle-checked', 'toggle-checked-over'),
            'green': button('green'), 'red': button('red')},
        P + 'ImageTextButton$ImageTextButtonStyle': {
            'leaderboardSorting': button('toggle', 'toggle-checked', 'toggle-checked-over'),
            'chatChannel': button('toggle', 'btn-up', 'btn-over', imageUp='chat-dot'),
            'diamonds': button('green', imageUp='diamond-image')},
        P + 'Button$ButtonStyle': {'skillRow': {'up': 'row-up', 'over': 'row-over', 'down': 'row-checked',
                                                'checked': 'row-checked'}},
        P + 'CheckBox$CheckBoxStyle': {'default': {'checkboxOn': 'checkbox-on', 'checkboxOff': 'checkbox-up',
                                                   'font': 'normal-font', 'fontColor': 'white',
                                                   'disabledFontColor': 'grey'}},
        P + 'Slider$SliderStyle': {'default': {'background': 'slider-bg', 'knobBefore': 'slider-before',
                                               'knob': 'slider-knob', 'knobDown': 'slider-knob-down'}},
        P + 'Touchpad$TouchpadStyle': {'default': {'background': 'touchpad-bg', 'knob': 'touchpad-knob'}},
        P + 'TextField$TextFieldStyle': {'default': {
            'font': 'normal-font', 'fontColor': 'white', 'disabledFontColor': 'grey', 'background': 'textfield',
            'focusedBackground': 'textfield-focused', 'cursor': 'cursor', 'selection': 'text-selection',
            'messageFont': 'normal-font', 'messageFontColor': 'grey'}},
        P + 'ScrollPane$ScrollPaneStyle': {'default': {'vScrollKnob': 'scroll-knob', 'hScrollKnob': 'scroll-knob'},
                                           'list': {'vScrollKnob': 'scroll-knob', 'hScrollKnob': 'scroll-knob'}},
        P + 'List$ListStyle': {'default': {'font': 'normal-font', 'fontColorSelected': 'white',
                                           'fontColorUnselected': 'white', 'selection': 'list-selection',
                                           'background': 'window'}},
        P + 'SelectBox$SelectBoxStyle': {'default': {'font': 'normal-font', 'fontColor': 'white',
                                                     'disabledFontColor': 'grey', 'background': 'textfield',
                                                     'backgroundOver': 'textfield-focused',
                                                     'backgroundOpen': 'textfield-focused',
                                                     'scrollStyle': 'default', 'listStyle': 'default'}},
        P + 'Window$WindowStyle': {'default': {'background': 'window', 'titleFont': 'normal-font', 'titleFontColor': 'gold'},
                                   'transparent': {'background': 'window-transparent', 'titleFont': 'normal-font',
                                                   'titleFontColor': 'gold'}},
    }
    text = '{\n' + ',\n'.join('%s: {\n%s\n}' % (json.dumps(cls), ',\n'.join(
        ' %s: %s' % (json.dumps(n), json.dumps(v, separators=(', ', ': '))) for n, v in entries.items()))
        for cls, entries in skin.items()) + '\n}\n'
    open(out('client', 'ui_skin', 'uiskin.json'), 'w').write(text)
    ui.save(out('client', 'ui_skin', 'uiskin.atlas'))


# ---------- world atlas: client/world_assets.{atlas,png} ----------
DIRS = ('up', 'down', 'left', 'right')


def make_world():
    wa = Atlas('world_assets.png', 512, 1024)
    # opaque = tile kept; the round hole is the cut-out around the player
    wa.add('player_transparency_mask', Img(256, 256).shape('rect', hexc('ffffff')).shape('hole', hexc('ffffff')))
    wa.add('shadow', Img(32, 32).shape('disc', hexc('00000066'), 8, 26, 16, 6))
    wa.add('particle', solid('disc', 'ffffff', 8, 8))
    for i in range(6):
        wa.add('dice_%d' % i, solid('rect', hue('dice%d' % i, .5, 1), 8, 8))
    wa.add('rope_0', solid('rect', '8d6e63', 64, 3))
    for i in range(5):
        wa.add('stall_%d' % i, Img(32, 32).shape('up', hexc(hue('stall%d' % i, .5, .8)), 4, 6, 24, 24))
    wa.add('not_walkable', solid('rect', 'ff174466', 16, 16))
    wa.add('selection', solid('rect', 'ffd54f73', 16, 16))
    wa.add('spell_cast_highlight', solid('rect', '40c4ff66', 16, 16))
    wa.add('character_cast_highlight', solid('rect', 'ff6e4080', 16, 16))
    wa.add('ground_bag', solid('disc', '8d6e63', 16, 16, 3))
    wa.add(['world_object_fire_0', 'world_object_fire_1'], solid('up', 'ff6d00', 16, 16, 2))
    wa.add('world_object_holy_ground_0', solid('disc', 'fff59d99', 16, 16))
    # composed characters: white layers tinted by the code (skin, hair, primary, secondary, accent);
    # frames are 32x32 with the feet on the bottom row, the facing shown by where the hair sits
    layers = {'character_base': (10, 5, 12, 27), 'first_color': None, 'second_color': (9, 14, 14, 9),
              'third_color': (10, 23, 12, 6), 'fourth_color': (10, 29, 12, 3)}
    hair = {'up': (10, 3, 12, 10), 'down': (10, 3, 12, 4), 'left': (15, 3, 7, 9), 'right': (10, 3, 7, 9)}
    for layer, box in layers.items():
        for d in DIRS:
            b = hair[d] if box is None else box
            im = Img(32, 32).shape('round' if layer == 'character_base' else 'rect', hexc('ffffff'), *b)
            if layer == 'character_base':  # a nose on the side it faces: up shows none
                nose = {'down': (15, 9, 2, 2), 'left': (8, 8, 3, 3), 'right': (21, 8, 3, 3)}.get(d)
                if nose: im.shape('rect', hexc('c0c0c0'), *nose)
            prefixes = ['character_base'] if layer == 'character_base' else ['%d_%s' % (o, layer) for o in range(5)]
            regs = ['%s_%s_%d' % (p, d, i) for p in prefixes for i in range(3)]
            if d == 'down': regs += ['%s_dead_0' % p for p in prefixes]
            if layer == 'character_base': regs += ['character_%s_0' % d] + (['character_dead_0'] if d == 'down' else [])
            wa.add(regs, im)
    # sprite creatures: one disc each in a colour of its own, the same for every direction and frame
    sprites = names('MONSTER_SPRITES') + [n.lower() for n in names('NPC_APPEAR') if ':' not in n]
    for n in sprites:
        wa.add(['%s_%s_%d' % (n, d, i) for d in ('up', 'down', 'right') for i in range(3)] + [n + '_dead_0'],
               Img(32, 32).shape('disc', hexc(hue(n, .7, .9)), 7, 10, 18, 20))
    wa.save(out('client', 'world_assets.atlas'))


def make_misc():
    xml = ['<colors>', '  <skin>']
    xml += ['    <color r="%d" g="%d" b="%d"/>' % c for c in [(255, 224, 189), (224, 172, 105), (141, 85, 36)]]
    xml += ['  </skin>', '  <clothes>']
    xml += ['    <color r="%d" g="%d" b="%d"/>' % c for c in [(40, 40, 40), (200, 40, 40), (40, 120, 200), (40, 160, 70),
                                                              (230, 200, 60), (150, 70, 180), (240, 240, 240), (120, 80, 40)]]
    xml += ['  </clothes>', '</colors>']
    open(out('client', 'colors.xml'), 'w').write('\n'.join(xml) + '\n')
    bg = Img(192, 108).shape('rect', hexc('1a2233')).shape('rect', hexc('222c42'), 0, 72, 192, 36)
    png_write(out('client', 'menu_background.png'), bg.w, bg.h, bg.px)
    title = Img(256, 64).shape('round', hexc('2f5d8a'), 8, 8, 240, 48)
    FONT.draw(title, 'TITLE', (256 - FONT.measure('TITLE', 2)[0]) // 2, 32 - 11, hexc('ffffff'), 2)
    png_write(out('client', 'menu_title.png'), title.w, title.h, title.px)


# ---------- the smallest map: map/map_0_0.tmx + map/tiles.{atlas,png} ----------
GRASS, PLANKS, WALL, STAIRS_DOWN, STAIRS_UP = 0, 1, 52, 217, 218  # local tile ids; the meta layers read gid-1


def make_map():
    tiles = Atlas('tiles.png', 256, 256)
    pictures = {GRASS: solid('rect', '4caf50', 16, 16), PLANKS: solid('rect', 'a1887f', 16, 16),
                WALL: solid('rect', '546e7a', 16, 16), STAIRS_DOWN: solid('down', 'ce93d8', 16, 16, 1),
                STAIRS_UP: solid('up', 'ffab40', 16, 16, 1)}
    for i, im in pictures.items():  # the tileset's tile i sits at column i % 16, row i // 16
        tiles.img.paste(im, i % 16 * 16, i // 16 * 16)
        tiles.regions.append(('tiles', i % 16 * 16, i // 16 * 16, 16, 16, i))
    png_write(out('map', 'tiles.png'), 256, 256, tiles.img.px)
    lines = ['tiles.png', 'size:256,256', 'format:RGBA8888', 'filter:Nearest,Nearest', 'repeat:none']
    for n, x, y, w, h, i in tiles.regions: lines += [n, 'bounds:%d,%d,%d,%d' % (x, y, w, h), 'index:%d' % i]
    open(out('map', 'tiles.atlas'), 'w').write('\n'.join(lines) + '\n')

    # floor 0: grass, a wall row to walk around, stairs up; floor 1: a plank platform with stairs down
    wall = {(x, 36) for x in range(24, 41)}
    up, down = (44, 32), (44, 39)  # up lands on (44, 35, 1), down on (44, 36, 0)
    platform = {(x, y) for x in range(41, 48) for y in range(34, 42)}
    layers = {
        '0_ground': lambda p: GRASS + 1,
        '0_furniture': lambda p: WALL + 1 if p in wall else STAIRS_UP + 1 if p == up else 0,
        '0_meta': lambda p: WALL + 1 if p in wall else STAIRS_UP + 1 if p == up else 0,
        '1_ground': lambda p: PLANKS + 1 if p in platform else 0,
        '1_furniture': lambda p: STAIRS_DOWN + 1 if p == down else 0,
        '1_meta': lambda p: STAIRS_DOWN + 1 if p == down else 0 if p in platform else WALL + 1,
    }
    xml = ['<?xml version="1.0" encoding="UTF-8"?>',
           '<map version="1.10" orientation="orthogonal" renderorder="right-down" width="64" height="64" '
           'tilewidth="16" tileheight="16" infinite="0" nextlayerid="%d" nextobjectid="2">' % (len(layers) + 2),
           ' <properties>', '  <property name="atlas" value="tiles.atlas"/>', ' </properties>',
           ' <tileset firstgid="1" name="tiles" tilewidth="16" tileheight="16" tilecount="256" columns="16">',
           '  <image source="tiles.png" width="256" height="256"/>', ' </tileset>']
    for lid, (name, gid) in enumerate(layers.items(), 1):  # rows run from the top (y = 63) down
        data = b''.join(struct.pack('<I', gid((x, 63 - r))) for r in range(64) for x in range(64))
        xml += [' <layer id="%d" name="%s" width="64" height="64" offsetx="0" offsety="0">' % (lid, name),
                '  <data encoding="base64" compression="zlib">%s</data>' % base64.b64encode(zlib.compress(data, 9)).decode(),
                ' </layer>']
    xml += [' <objectgroup id="%d" name="0_regions">' % (len(layers) + 1),
            '  <object id="1" name="Grimevale" x="0" y="0">', '   <polygon points="0,0 1024,0 1024,1024 0,1024"/>',
            '  </object>', ' </objectgroup>', '</map>']
    open(out('map', 'map_0_0.tmx'), 'w').write('\n'.join(xml) + '\n')


# ---------- particles: client/effects/*.p, one placeholder burst under every name read ----------
PARTICLE = '''placeholder
- Delay -
active: false
- Duration - 
lowMin: 300.0
lowMax: 300.0
- Count - 
min: 0
max: 20
- Emission - 
lowMin: 0.0
lowMax: 0.0
highMin: 40.0
highMax: 40.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Life - 
lowMin: 0.0
lowMax: 0.0
highMin: 400.0
highMax: 400.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
independent: false
- Life Offset - 
active: false
independent: false
- X Offset - 
active: false
- Y Offset - 
active: false
- Spawn Shape - 
shape: point
- Spawn Width - 
lowMin: 0.0
lowMax: 0.0
highMin: 0.0
highMax: 0.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Spawn Height - 
lowMin: 0.0
lowMax: 0.0
highMin: 0.0
highMax: 0.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- X Scale - 
lowMin: 0.0
lowMax: 0.0
highMin: 6.0
highMax: 6.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Y Scale - 
active: false
- Velocity - 
active: true
lowMin: 0.0
lowMax: 0.0
highMin: 20.0
highMax: 40.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Angle - 
active: true
lowMin: 0.0
lowMax: 0.0
highMin: 0.0
highMax: 360.0
relative: false
scalingCount: 1
scaling0: 1.0
timelineCount: 1
timeline0: 0.0
- Rotation - 
active: false
- Wind - 
active: false
- Gravity - 
active: false
- Tint - 
colorsCount: 3
colors0: 1.0
colors1: 0.85
colors2: 0.3
timelineCount: 1
timeline0: 0.0
- Transparency - 
lowMin: 0.0
lowMax: 0.0
highMin: 1.0
highMax: 1.0
relative: false
scalingCount: 2
scaling0: 1.0
scaling1: 0.0
timelineCount: 2
timeline0: 0.0
timeline1: 1.0
- Options - 
attached: false
continuous: false
aligned: false
additive: true
behind: false
premultipliedAlpha: false
spriteMode: single
- Image Paths -
particle.png
'''


def make_particles():
    for n in ['attack', 'miss', 'dice', 'teleport', 'level_up', 'sparkle', 'firework_projectile_0',
              'firework_explosion_0'] + names('PARTICLES'):
        open(out('client', 'effects', n + '.p'), 'w').write(PARTICLE)


if __name__ == '__main__':
    make_skin(); make_world(); make_misc(); make_map(); make_particles()
