#!/usr/bin/env python3
"""Developer aid for the build's list of sources that don't compile yet (pom.xml, EXCLUDES-BEGIN..END).
  build/excludes.py --list            the sources the build compiles (src/main/java and stubs/java)
  build/excludes.py --show            the list
  build/excludes.py --remove F...     takes sources off the list (paths or class names)
  build/excludes.py --update          compiles every source with javac, puts each source with an error on
                                      the list, and repeats until the rest compiles (then check with mvn)
  build/excludes.py --compiling DIR   the same without touching the pom: prints the sources that compile
                                      and leaves their classes in DIR
"""
import os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
POM = 'pom.xml'
ROOTS = ['src/main/java', 'stubs/java']
PIECE = re.compile(r'\.\d+\.java$')


def read(tag='EXCLUDES'):
    s = open(POM).read()
    block = s[s.index('<!-- %s-BEGIN -->' % tag):s.index('<!-- %s-END -->' % tag)]
    # '$' stands as '?' in the pom (Maven would read '$$' as an escaped '$')
    return [e.replace('?', '$') for e in re.findall(r'<exclude>([^<]+)</exclude>', block) if not e.startswith('**')]


def write(items, tag='EXCLUDES'):
    s = open(POM).read()
    a = s.index('<!-- %s-BEGIN -->' % tag) + len('<!-- %s-BEGIN -->' % tag)
    b = s.index('<!-- %s-END -->' % tag)
    ind = '\n' + ' ' * 24
    lines = ['<exclude>**/*.?.java</exclude>', '<exclude>**/*.??.java</exclude>'] if tag == 'EXCLUDES' else []
    lines += ['<exclude>%s</exclude>' % e.replace('$', '?') for e in sorted(set(items))]
    open(POM, 'w').write(s[:a] + ind + ind.join(lines) + ind + s[b:])


def sources():
    out = []
    for r in ROOTS:
        for d, _, fs in os.walk(r):
            for f in fs:
                if f.endswith('.java') and not PIECE.search(f):
                    p = os.path.join(d, f)
                    out.append((p, os.path.relpath(p, r)))
    return sorted(out)


def included(ex):
    ex = set(ex)
    return [p for p, rel in sources() if rel not in ex]


def rel_of(path):
    for r in ROOTS:
        if path.startswith(r + '/'):
            return os.path.relpath(path, r)
    return path


def javac(files, out=None):
    cp = open('target/cp.txt').read().strip()
    with tempfile.TemporaryDirectory() as t:
        open(t + '/files', 'w').write('\n'.join(files))
        r = subprocess.run(['javac', '-J-Xmx3g', '-nowarn', '-Xmaxerrs', '1000000', '-encoding', 'UTF-8', '-proc:none',
                            '-d', out or (t + '/c'), '-cp', 'target/r-classes:target/lib-classes:' + cp, '@' + t + '/files'],
                           capture_output=True, text=True)
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error:', line)
        if m:
            bad.add(os.path.relpath(m.group(1), ROOT) if os.path.isabs(m.group(1)) else m.group(1))
    return r.returncode, bad


def main():
    a = sys.argv[1:]
    if not a or a[0] == '--show':
        print('\n'.join(read()))
    elif a[0] == '--list':
        print('\n'.join(included(read())))
    elif a[0] == '--remove':
        names = a[1:]
        ex = [e for e in read() if not any(e == rel_of(n) or os.path.basename(e)[:-5] == n for n in names)]
        write(ex)
    elif a[0] in ('--update', '--compiling'):
        out = a[1] if a[0] == '--compiling' else None
        ex = set()
        while True:
            if out:
                subprocess.run(['rm', '-rf', out])
            code, bad = javac(included(ex), out)
            print('javac: %d files with errors, %d excluded before' % (len(bad), len(ex)), file=sys.stderr)
            if not bad:
                break
            ex |= {rel_of(b) for b in bad}
        if out:
            print('\n'.join(included(ex)))
        else:
            write(ex)
            # the tests, against the main classes that compile
            with tempfile.TemporaryDirectory() as t:
                javac(included(ex), t + '/main')
                tex = set()
                tests = []
                for r in ('src/test/java', 'stubs/server/java'):
                    for d, _, fs in os.walk(r):
                        tests += [os.path.join(d, f) for f in fs if f.endswith('.java')]
                cp = t + '/main:' + open('target/test-cp.txt').read().strip()
                while tests:
                    rest = [x for x in tests if x not in tex]
                    if not rest:
                        break
                    r = subprocess.run(['javac', '-J-Xmx3g', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                                        '-proc:none', '-d', t + '/test', '-cp', 'target/r-classes:target/lib-classes:target/monitor-classes:' + cp] + rest,
                                       capture_output=True, text=True)
                    bad = {m.group(1) for m in (re.match(r'^(\S+\.java):\d+: error:', l) for l in r.stderr.splitlines()) if m}
                    bad = {os.path.relpath(b, ROOT) if os.path.isabs(b) else b for b in bad}
                    if not bad:
                        break
                    tex |= bad
                write([x.split('/java/', 1)[1] for x in tex], 'TEST-EXCLUDES')
                print('tests left out: %d' % len(tex), file=sys.stderr)


main()
