#!/usr/bin/env python3
"""Checks that every R.<type>.<name> used in src/main/java (and each resource id the code keeps as a
number) is in the generated R with the number app/res/Resources.java gives it, and that no name
of the generated R that Resources.java lists has another number there (styleable arrays too).
Usage: check_resources.py [path/to/R.java]; exits 1 listing each name that is missing or differs."""
import glob
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
DEFAULT_R = os.path.join(ROOT, 'target/generated-sources/r/air/com/jaldenia/JaldeNia/R.java')
TYPES = {'Layout': 'layout', 'Id': 'id', 'String': 'string', 'Drawable2': 'drawable', 'Color': 'color',
         'Dimen': 'dimen', 'Array2': 'array', 'Animation2': 'anim', 'Raw': 'raw', 'Style': 'style',
         'Attr': 'attr', 'Styleable': 'styleable'}


def constants(text, names):
    """(type, name) -> int value, or a tuple for an int array, from a class with nested classes."""
    out, kind = {}, None
    for line in text.splitlines():
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = names.get(m.group(1))
            continue
        m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', line)
        if m and kind:
            out[(kind, m.group(1))] = int(m.group(2), 0)
    # int arrays may span lines
    for cls, body in re.findall(r'static final class (\w+)(.*?)(?=static final class|\Z)', text, re.S):
        for name, arr in re.findall(r'static final int\[\]\s*(\w+)\s*=\s*\{([^}]*)\}', body):
            if names.get(cls):
                out[(names[cls], name)] = tuple(int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+', arr))
    return out


def show(v):
    return hex(v) if isinstance(v, int) else '{%s}' % ', '.join(hex(x) for x in v)


def code_of(path):
    """The file's text without comments (string literals kept)."""
    text = open(path, encoding='utf-8', errors='replace').read()
    return re.sub(r'"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'|//[^\n]*|/\*.*?\*/',
                  lambda m: m.group(0) if m.group(0)[0] in '"\'' else ' ', text, flags=re.S)


def main():
    r_path = sys.argv[1] if len(sys.argv) > 1 else DEFAULT_R
    table = constants(open(os.path.join(ROOT, 'src/main/java/app/res/Resources.java'), encoding='utf-8').read(), TYPES)
    gen = constants(open(r_path, encoding='utf-8').read(), {t: t for t in TYPES.values()})
    used, numbers = set(), set()
    for path in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.java'), recursive=True):
        if path.endswith(os.path.join('app', 'res', 'Resources.java')):
            continue
        code = code_of(path)
        used.update(re.findall(r'(?<![\w.])(?:air\.com\.jaldenia\.JaldeNia\.)?R\.(\w+)\.(\w+)', code))
        # ids the code keeps as numbers (e.g. HomePageActivity's icons): they must be defined
        numbers.update(int(n) for n in re.findall(r'"(21\d{8})"', code))
    bad = []
    for kind, name in sorted(used):
        want = table.get((kind, name))
        got = gen.get((kind, name))
        if want is None:
            bad.append('not in Resources.java: R.%s.%s' % (kind, name))
        elif got is None:
            bad.append('missing: R.%s.%s' % (kind, name))
        elif got != want:
            bad.append('differs: R.%s.%s = %s, Resources.java has %s' % (kind, name, show(got), show(want)))
    gen_values = {v for v in gen.values() if isinstance(v, int)}
    by_value = {v: k for k, v in table.items() if isinstance(v, int) and k[0] != 'styleable'}
    for n in sorted(numbers):
        if n in by_value and n not in gen_values:
            bad.append('missing: number %d = %s (R.%s.%s)' % ((n, hex(n)) + by_value[n]))
    for key in sorted(set(gen) & set(table) - used, key=str):
        if gen[key] != table[key]:
            bad.append('differs: R.%s.%s = %s, Resources.java has %s (not used by name in the code)'
                       % (key + (show(gen[key]), show(table[key]))))
    for line in bad:
        print(line)
    print('%d R references checked, %d problems' % (len(used) + len(numbers), len(bad)))
    sys.exit(1 if bad else 0)


if __name__ == '__main__':
    main()
